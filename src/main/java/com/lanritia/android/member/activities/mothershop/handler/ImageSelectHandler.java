/*
 * Opens the photo picker with a limit taken from the payload's size field. The limit is 0 when the
 * payload is empty, "undefined" or not an object. It starts PhotoChooseActivity with request code
 * 2, then stores pictureCallbackName on the host, which must be an EventsDetailsActivity.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * html => android 图片选择器
 * 
 */
public class ImageSelectHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerImageSelect";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);
		try {
			JSONObject jsonObject = null;
			if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {

				if (json.startsWith("[")) {
					JSONArray jsonArray = new JSONArray(json);
					jsonObject = jsonArray.optJSONObject(0);
				} else {
					jsonObject = new JSONObject(json);
				}
			}
			int maxsize = jsonObject == null ? 0 : jsonObject.optInt("size");
			Intent intent = new Intent(activity, PhotoChooseActivity.class);
			intent.putExtra("LIST_CHOOSE_MAXSIZE", maxsize);
			// The callback name is stored only after the picker starts. A JSON error before this
			// point is reported through callbackName instead.
			activity.startActivityForResult(intent, 2);
			((EventsDetailsActivity) activity).pictureCallbackName = pictureCallbackName;
		} catch (JSONException e) {
			e.printStackTrace();

			((EventsDetailsActivity) activity).loadUrl("javascript:"
					+ callbackName + "({\"error\":\"" + e.getMessage() + "\"})");

		}
	}
}
