/*
 * Opens a chat with a contact sent by the page and attaches product and terminal details for the
 * chat panel. The JSON is copied field by field into an Info4ChatPanel. When hxId is present and
 * the chat SDK reports that it is both logged in and connected, the chat activity starts with hxId
 * as the msg_from extra and the panel as the info extra. Otherwise the user gets a toast or the
 * error is only logged.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.hyt.activities.message.chat.Mama100ChatActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.bean.Info4ChatPanel;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandlerHXChat implements H5Handler{
	
	private static final String TAG = "HandlerHXChat";
	@Override
	public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		try {
			// An empty or undefined argument does nothing at all, not even a failure callback.
			if((!TextUtils.isEmpty(json)) && (!json.equals("undefined"))){
		
				JSONObject jo  = null;
				if(json.startsWith("[")){
					JSONArray ja = new JSONArray(json);
					jo = ja.optJSONObject(0);
				}else{
					jo = new JSONObject(json);
				}
				
				if(jo!=null){
					String hxId = jo.optString("hxId");
					String msg = jo.optString("msg");
					String imgUrl = jo.optString("imgUrl");

					String temnCode = jo.optString("temnCode");
					String temnName = jo.optString("temnName");
					String price = jo.optString("price");
					// The JSON keys differ from the setters: prdName feeds setProdName and proId
					// feeds setProID.
					String prodName = jo.optString("prdName");
					String proID = jo.optString("proId");
					Info4ChatPanel info4ChatPanel = new Info4ChatPanel();
					info4ChatPanel.setMsg(msg);
					info4ChatPanel.setImgUrl(imgUrl);
					info4ChatPanel.setTemnCode(temnCode);
					info4ChatPanel.setTemnName(temnName);
					info4ChatPanel.setPrice(price);
					info4ChatPanel.setProdName(prodName);
					info4ChatPanel.setProID(proID);
			
					
					if (!TextUtils.isEmpty(hxId)) {
						boolean isLoginHx = false;
						// Any exception from the SDK check counts as not logged in, so an SDK
						// error shows the re-login toast instead of reaching failCallback.
						try{
							isLoginHx = com.easemob.chat.EMChat.getInstance().isLoggedIn() && com.easemob.chat.EMChatManager.getInstance().isConnected();
						}catch(Exception e){
							isLoginHx = false;
						}
						if (!isLoginHx) {
							ToastUtil.showLongToast("聊天服务器没有登录成功，请重新登录");
						} else {
							hostActivity.startActivity(new Intent(hostActivity, Mama100ChatActivity.class)
							.putExtra("msg_from", hxId).putExtra(
									"info", info4ChatPanel));
						}
									
					}else{
						// A missing hxId only logs an error; the page gets no callback.
						LogUtil.error(TAG, "json 数据有误，请确认");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			((EventsDetailsActivity)hostActivity).loadUrl("javascript:"+failCallback+"({error:"+JSONObject.quote(e.getMessage())+"})");
		}	
	}
	

}
