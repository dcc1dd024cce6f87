/*
 * Sends the current user's ID, customer ID, nickname, avatar and mobile number to the page's
 * success callback as one JSON object. Null string fields become empty strings. An exception while
 * building the object, such as getUser returning null, leads to the failure callback with the
 * exception message.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.User;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONObject;

/** APP用户信息
 */
public class HandlerAppUserInfo implements H5Handler {
	private static final String TAG="HandlerAppUserInfo";
	public void handle(Activity hostActivity, WebView hostView, String json, final String succCallback, final String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		UserInfo userInfo= UserInfo.getInstance(hostActivity.getApplicationContext());
		User user=userInfo.getUser();
		  try {
				JSONObject obj = new JSONObject();
				// Unlike the other fields, the member ID has no null fallback here.
				obj.put("userID", userInfo.getMid());
				obj.put("customerId", userInfo.getBid()==null?"":userInfo.getBid());
				obj.put("userName", user.getNick()==null?"":user.getNick());
				obj.put("avatar", user.getAvatar()==null?"":user.getAvatar());
				obj.put("mobile", user.getMobile()==null?"":user.getMobile());
				LogUtil.error(TAG, "result:"+obj.toString());
				((EventsDetailsActivity)hostActivity).loadUrl("javascript:"+succCallback +"("+obj.toString()+")");
			} catch (Exception e) {
				((EventsDetailsActivity)hostActivity).loadUrl("javascript:"+failCallback +"({error:\""+e.getMessage()+"\"})");
			}
	}
}
