/*
 * Opens a URL sent by the page, either in an outside browser or in a new EventsDetailsActivity,
 * depending on the target field. The argument is a JSON object, or an array led by one. An empty
 * url only shows a toast. Neither callback is ever run, so the page learns nothing of success or
 * failure.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Desc: 打开URL 当target=2的时候,调用系统默认的browser打开 其他情况在新的详情页中打开
 * 
 */
public class HandlerBrowser implements H5Handler{
	private static final String TAG = "HandlerBrowser";
	@Override
	public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		try {
			JSONObject jo;
			// A null argument, or an array whose first element is not an object, throws here or at
			// optString. The exception is only printed.
			if (json.startsWith("[")) {
				JSONArray ja = new JSONArray(json);
				jo = ja.optJSONObject(0);
			} else {
				jo = new JSONObject(json);
			}
			
			String url = jo.optString("url");
			String target = jo.optString("target");
			
			if (TextUtils.isEmpty(url)) {
				Toast.makeText(hostActivity, "链接地址为空", Toast.LENGTH_SHORT).show();
			} else {
				//打开H5
				if((!TextUtils.isEmpty(target))&&target.equalsIgnoreCase("2")){
					Intent intent = new Intent();
	                intent.setAction(Intent.ACTION_VIEW);
	                intent.addCategory(Intent.CATEGORY_BROWSABLE);
	                Uri content_url = Uri.parse(url);
	                intent.setData(content_url);  
	                hostActivity.startActivity(intent);
				}else{
					// The intent is built from the application context but started from the host
					// activity, so it needs no new-task flag and joins the host's task.
					Intent in = new Intent(BasicApplication.getInstance(), EventsDetailsActivity.class);
					in.putExtra("url", jo.optString("url"));
					hostActivity.startActivity(in);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
