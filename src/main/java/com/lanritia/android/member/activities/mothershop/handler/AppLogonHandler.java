/*
 * Tells the page the result of UserInfo.isAsso. It calls the JavaScript function named by
 * hanlderName with the string "OK" when isAsso returns true and "Error" otherwise. An
 * EventsDetailsActivity loads the script directly, while a MamaKnowHomeTabActivity runs it in the
 * EventsDetailsFrag at fragment positions 1 and 2; other hosts get nothing.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.MamaKnowHomeTabActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsFrag;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

public class AppLogonHandler implements JsBridgeHandler{

	private static final String TAG = "HandlerAppLogon";
	@Override
	public void handle(Activity activity, WebView wb, String data, String hanlderName,
			String callback) {
		String file = "H5-json:" + data;
		LogUtil.debug(TAG, file);
		// resp is set before the try, so the catch block can reuse it as the error text.
		String resp = "";
		if( UserInfo.getInstance(BasicApplication.getInstance()).isAsso() ){
			resp = "OK";
		}else{
			resp = "Error";
		}
		try {
			// The value is quoted as a JavaScript string, producing for example
			// javascript:fn("OK").
			if (activity instanceof EventsDetailsActivity) {
				((EventsDetailsActivity) activity).loadUrl("javascript:" + hanlderName + "(\"" + resp + "\")");
			} else if (activity instanceof MamaKnowHomeTabActivity) {
				// Both fragments get the same script; a missing fragment or one of another type
				// throws and falls into the catch below.
				EventsDetailsFrag df = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(1);
				df.runJs("javascript:" + hanlderName + "(\"" + resp + "\")");
				EventsDetailsFrag df2 = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(2);
				df2.runJs("javascript:" + hanlderName + "(\"" + resp + "\")");
			}
		} catch (Exception e) {
			// The error payload carries resp rather than an exception message. For example, if
			// sending "OK" threw, the callback receives {error:"OK"}.
			if (activity instanceof EventsDetailsActivity) {
				((EventsDetailsActivity) activity).loadUrl("javascript:" + callback + "({error:\"" + resp + "\"})");
			} else if (activity instanceof MamaKnowHomeTabActivity) {
				EventsDetailsFrag df = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(1);
				df.runJs("javascript:" + callback + "({error:\"" + resp + "\"})");
				EventsDetailsFrag df2 = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(2);
				df2.runJs("javascript:" + callback + "({error:\"" + resp + "\"})");
			}
		}
	}

}
