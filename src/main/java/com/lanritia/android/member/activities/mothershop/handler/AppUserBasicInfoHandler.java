/*
 * Sends the current user's profile to the page as JSON. userID comes from getMid and customerId
 * from getBid, plus the nickname, avatar and mobile, with empty strings replacing nulls for every
 * key except userID. It is delivered to the JavaScript function named by hanlderName directly for
 * an EventsDetailsActivity, or through the EventsDetailsFrag at positions 1 and 2 of a
 * MamaKnowHomeTabActivity.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.MamaKnowHomeTabActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsFrag;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.User;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONObject;

public class AppUserBasicInfoHandler implements JsBridgeHandler{

	private static final String TAG = "HandlerAppUserInfo";
	@Override
	public void handle(Activity activity, WebView wb, String data, String hanlderName,
			String callback) {
		String file = "H5-json:" + data;
		LogUtil.debug(TAG, file);
		UserInfo instance = UserInfo.getInstance(activity.getApplicationContext());
		// user is only dereferenced inside the try, so a null user throws an exception that the
		// catch below handles.
		User user = instance.getUser();
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("userID", instance.getMid());
			json.put("customerId", instance.getBid() == null ? "" : instance.getBid());
			json.put("userName", user.getNick() == null ? "" : user.getNick());
			json.put("avatar", user.getAvatar() == null ? "" : user.getAvatar());
			json.put("mobile", user.getMobile() == null ? "" : user.getMobile());
			LogUtil.error(TAG, "result:" + json.toString());

			if (activity instanceof EventsDetailsActivity) {
				((EventsDetailsActivity) activity).loadUrl("javascript:" + hanlderName + "(" + json.toString() + ")");
			} else if (activity instanceof MamaKnowHomeTabActivity) {
				EventsDetailsFrag df = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(1);
				df.runJs("javascript:" + hanlderName + "(" + json.toString() + ")");
				EventsDetailsFrag df2 = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(2);
				df2.runJs("javascript:" + hanlderName + "(" + json.toString() + ")");
			}
			
		} catch (Exception e) {
			// Only an EventsDetailsActivity receives the error callback; a MamaKnowHomeTabActivity
			// host gets no reply on failure.
			if (activity instanceof EventsDetailsActivity) {
				((EventsDetailsActivity) activity).loadUrl("javascript:" + callback + "({error:\"" + e.getMessage()
						+ "\"})");
			}
		}
	}
}
