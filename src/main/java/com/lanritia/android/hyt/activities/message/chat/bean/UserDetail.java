/*
 * Builds a JSONObject that holds a head image URL under "headUrl" and a nickname under "nickName".
 */
package com.lanritia.android.hyt.activities.message.chat.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetail {
	public static final String DETAIL_KEY = "USER_DETAIL";
	public static final String NICK_NAME = "nickName";
	public static final String HEAD_URL = "headUrl";
	
	private JSONObject detail;
	public UserDetail(String headUrl,String nickName) {
		detail = new JSONObject();
		
		// A JSONException is only printed, so the object keeps whichever keys were put before the
		// failure.
		try {
			detail.put(HEAD_URL, headUrl);
			detail.put(NICK_NAME, nickName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	
	public JSONObject getDetail() {
		return detail;
	}
	
}
