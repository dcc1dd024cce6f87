/*
 * Opens a customer-service chat from a web-page request. The JSON payload is either an object or
 * an array whose first element is used. It supplies the chat account hxId and either an order
 * (orderId) or a product (proId) to show in the chat panel. The chat only opens when hxId is
 * present and the chat SDK reports both login and connection; otherwise a toast explains why.
 * Parse and other errors are reported back to the page through callbackName.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.hyt.activities.message.chat.Mama100ChatActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.bean.Info4ChatPanel;
import com.lanritia.android.member.activities.mothershop.bean.OrderInfo4ChatPanel;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * html => android 咨询环信客服
 * 
 * 
 */
public class HXChatHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerHXChat";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);
		try {
			if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
				JSONObject jsonObject = null;
				if (json.startsWith("[")) {
					JSONArray jsonArray = new JSONArray(json);
					jsonObject = jsonArray.optJSONObject(0);
				} else {
					jsonObject = new JSONObject(json);
				}
				if (jsonObject != null) {
					String orderId = jsonObject.optString("orderId");
					String hxId = jsonObject.optString("hxId");
					String imgUrl = jsonObject.optString("imgUrl");

					OrderInfo4ChatPanel orderInfo4ChatPanel = null;
					Info4ChatPanel info4ChatPanel = null;

					// A non-empty orderId wins, and the product fields are read only without it.
					// Without a proId both panel objects stay null, so the chat opens with a null
					// "info" extra.
					if (!TextUtils.isEmpty(orderId)) {
						orderInfo4ChatPanel = new OrderInfo4ChatPanel();
						orderInfo4ChatPanel.setChatAccoutId(hxId);
						orderInfo4ChatPanel.setOrdId(orderId);
						orderInfo4ChatPanel.setHeadImg(imgUrl);
					} else {
						String msg = jsonObject.optString("msg");
						String temnCode = jsonObject.optString("temnCode");
						String temnName = jsonObject.optString("temnName");
						String price = jsonObject.optString("price");
						String prdName = jsonObject.optString("prdName");
						String proId = jsonObject.optString("proId");
						if (!TextUtils.isEmpty(proId)) {
							info4ChatPanel = new Info4ChatPanel();
							info4ChatPanel.setMsg(msg);
							info4ChatPanel.setImgUrl(imgUrl);
							info4ChatPanel.setTemnCode(temnCode);
							info4ChatPanel.setTemnName(temnName);
							info4ChatPanel.setPrice(price);
							info4ChatPanel.setProdName(prdName);
							info4ChatPanel.setProID(proId);
						}
					}

					// The literal string "null", in any letter case, is treated like a missing id.
					if (TextUtils.isEmpty(hxId) || hxId.equalsIgnoreCase("null")) {
						ToastUtil.showLongToast("亲~，系统维护处理中，请您稍后再访问，给您带来的不便，请您谅解，谢谢！");
						return;
					} else {
						if (!TextUtils.isEmpty(hxId)) {
							boolean isLogined = false;
							// Any SDK exception leaves isLogined false, so the chat is not opened.
							try {
								// 首先判断环信服务器是否登陆成功
								isLogined = com.easemob.chat.EMChat.getInstance().isLoggedIn()
										&& com.easemob.chat.EMChatManager.getInstance().isConnected();
							} catch (Exception e) {
							}
							if (!isLogined) {
								ToastUtil.showLongToast("登录聊天服务器失败，请重试!");
								return;
							}
							if (orderInfo4ChatPanel != null) {
								activity.startActivity(new Intent(activity,
										Mama100ChatActivity.class).putExtra(
										"msg_from", hxId).putExtra("orderinfo",
										orderInfo4ChatPanel));
							} else {
								activity.startActivity(new Intent(activity,
										Mama100ChatActivity.class).putExtra(
										"msg_from", hxId).putExtra("info",
										info4ChatPanel));
							}
						} else {
							LogUtil.error(TAG, "json 数据有误，请确认");
						}
					}
				}
			}
		} catch (Exception e) {
			// The reply calls callbackName with an object whose error field holds the exception
			// message, through the host cast to EventsDetailsActivity.
			e.printStackTrace();
			((EventsDetailsActivity) activity).loadUrl("javascript:"
					+ callbackName + "({error:\"" + e.getMessage() + "\"})");
		}
	}
}
