/*
 * Builds a JSON object that holds a head image URL under headUrl and a nickname under nickName. A
 * JSONException thrown while putting either value is printed and swallowed, and the object keeps
 * whatever keys were already set.
 */
package com.lanritia.android.hyt.activities.message.chat.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAttribute{

	public final static String KEY_VALUES="USER_DETAIL";
	
	public final static String HEADURL="headUrl";
	public final static String NACKNAME="nickName";
	
	private JSONObject obj=new JSONObject();
	
	public MessageAttribute(String headUrl,String nick){
		
		try {
			obj.put(HEADURL, headUrl);
			obj.put(NACKNAME, nick);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	public JSONObject getObj() {
		return obj;
	}
	
}
