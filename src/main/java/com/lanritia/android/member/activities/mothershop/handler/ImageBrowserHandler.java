/*
 * Opens the full-screen image pager for images sent by the web page. The payload's images array is
 * reduced to its non-empty url strings, and showIndex picks the starting page. The same list is
 * passed as both the big and the small URLs.
 */
package com.lanritia.android.member.activities.mothershop.handler;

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
 * html => android 查看原始图片（图片浏览器）
 * 
 * 
 */
public class ImageBrowserHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerImagerBrower";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);
		JSONObject jsonObject = null;
		int position = 0;

		JSONArray jsonArr = null;
		ArrayList<String> list = new ArrayList<String>();
		try {
			if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
				if (json.startsWith("[")) {
					JSONArray jsonArray = new JSONArray(json);
					jsonObject = jsonArray.optJSONObject(0);
				} else {
					jsonObject = new JSONObject(json);
				}
			}

			if (jsonObject != null) {
				// getJSONArray throws when images is absent or not an array; the exception is
				// caught below and nothing opens.
				jsonArr = jsonObject.getJSONArray("images");

				if (jsonArr != null && jsonArr.length() > 0) {
					for (int i = 0; i < jsonArr.length(); i++) {

						JSONObject jobj = jsonArr.getJSONObject(i);
						if (jobj != null) {
							String imgurl = jobj.optString("url");
							if (!TextUtils.isEmpty(imgurl))
								list.add(imgurl);
						}
					}
				}

				// showIndex defaults to 0 when missing and is not checked against the list size.
				position = jsonObject.optInt("showIndex");
			}

			// Nothing opens when no usable URL was found, for example with images [{"url":""}].
			if (list != null && list.size() > 0) {
				Intent intent = new Intent(activity, ImagePagerActivity.class);
				intent.putExtra("bigImageUrls", list);
				intent.putExtra("smallImageUrls", list);
				intent.putExtra("imagePosition", position);
				activity.startActivity(intent);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
