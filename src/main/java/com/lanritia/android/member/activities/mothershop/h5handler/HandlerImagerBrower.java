/*
 * Opens the full-screen image pager on a list of image URLs sent by the page. The URLs come from
 * the url field of each object in the images array, and showIndex picks the page shown first. The
 * same list serves as both the big and the small image list. Nothing opens, and no callback runs,
 * when no URL remains.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.ImagePagerActivity;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>Desc:</b>
 * <p>
 * 浏览图片
 */
public class HandlerImagerBrower implements H5Handler {

	private static final String TAG = "HandlerImagerBrower";

	@Override
	public void handle(Activity hostActivity, WebView hostView, String json,
			String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:" + json);
		JSONObject jo = null;
		int position = 0;
		ArrayList<String> imgUrls = new ArrayList<String>();
		try {

			if ((!TextUtils.isEmpty(json)) && (!json.equals("undefined"))) {
				if (json.startsWith("[")) {
					JSONArray ja = new JSONArray(json);
					jo = ja.optJSONObject(0);
				} else {
					jo = new JSONObject(json);
				}
			}
			if (jo != null) {
				// getJSONArray throws when images is missing or is not an array, which ends the
				// handler without opening the pager. A non-object element likewise aborts the
				// whole loop.
				JSONArray jsonArray = jo.getJSONArray("images");
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						if (jsonObject != null) {
							String url = jsonObject.optString("url");
							// Empty urls are dropped, so showIndex counts positions in the
							// filtered list. With images [{"url":""},{"url":"b"},{"url":"c"}] and
							// showIndex 1, the pager starts on c.
							if (!TextUtils.isEmpty(url)) {
								imgUrls.add(url);
							}
						}
					}
				}
				position = jo.optInt("showIndex");
			}
			if (imgUrls != null && imgUrls.size() > 0) {
				Intent intent = new Intent(hostActivity, ImagePagerActivity.class);
				intent.putExtra("bigImageUrls", imgUrls);
				intent.putExtra("smallImageUrls", imgUrls);
				intent.putExtra("imagePosition", position);
				hostActivity.startActivity(intent);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
