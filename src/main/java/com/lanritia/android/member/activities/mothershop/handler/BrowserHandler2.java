/*
 * Opens a URL sent by the page, read from "url" in a JSON object or in the first element of a JSON
 * array. When "target" equals "2" (any case), an ACTION_VIEW intent hands the URL to the system.
 * Otherwise UrlParser maps it to an in-app intent, and nothing opens if that returns null. Any
 * exception, including one from a null data string, is printed and swallowed, so the page gets no
 * reply.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * url 跳转
 */
public class BrowserHandler2 implements JsBridgeHandler{
	private static final String TAG = "HandlerBrowser";

	@Override
	public void handle(Activity activity, WebView wb, String data, String hanlderName,
			String callback) {
		String file = "H5-json:" + data;
		LogUtil.debug(TAG, file);
		try {
			JSONObject json = null;
			if(data.startsWith("[")){
				JSONArray jsonArray = new JSONArray(data);
				json = jsonArray.optJSONObject(0);
			}else{
				json = new JSONObject(data);
			}
			String url = json.optString("url");
			String target = json.optString("target");
			// An empty or absent url does nothing, whatever target holds.
			if(!TextUtils.isEmpty(url)){
				if(!TextUtils.isEmpty(target) && target.equalsIgnoreCase("2") ){//有target==2 说明是屏幕跳转。 其余都是app内部
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri data2 = Uri.parse(url);
					intent.setData(data2);
					activity.startActivity(intent);
				}else{
					UrlParser parser = UrlParser.getInstance(activity);
					Intent parse = parser.parse(url, BasicApplication.getInstance());
					if(parse != null){
						activity.startActivity(parse);
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
