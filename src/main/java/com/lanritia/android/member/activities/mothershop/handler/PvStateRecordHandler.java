/*
 * Bridge handler that records a page view from the page through StatisticsUtil.addPVWithSource,
 * using the code, vars and jsonStr fields of the payload; nothing is sent back to the page.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PvStateRecordHandler implements JsBridgeHandler{
	
	private static final String tag = "HandlerPvStateRecord";

	@Override
	public void handle(final Activity activity, WebView webView, String json, String successCall, String errorCall) {
		LogUtil.debug(tag, "H5-json:" + json );
		try {
			JSONObject jsonObject = null;
			// Accepts either a JSON object or an array whose first element is the object; empty
			// text or the literal undefined is skipped.
			if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
				if (json.startsWith("["))
					jsonObject = new JSONArray(json).optJSONObject(0);
				else
					jsonObject = new JSONObject(json);
			}
			if (jsonObject == null) {
				return;
			}
			String code = jsonObject.optString("code");
			String vars = jsonObject.optString("vars");
			String jsonStr = jsonObject.optString("jsonStr");
			// Nothing is recorded without a code; a missing vars or jsonStr reaches StatisticsUtil
			// as an empty string from optString.
			if (!TextUtils.isEmpty(code)) StatisticsUtil.addPVWithSource(activity, code, vars, jsonStr);
		} catch (JSONException e) {
			// Malformed JSON is only printed, and no error callback is made.
			e.printStackTrace();
		}
	}
}
