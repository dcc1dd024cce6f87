/*
 * Gives the page the app version name from BaseActivity.getVersionName as a quoted JavaScript
 * string, passed to the function named by hanlderName. An EventsDetailsActivity loads the script
 * directly; a MamaKnowHomeTabActivity runs it in the EventsDetailsFrag at positions 1 and 2.
 * Exceptions send an error object with the message to the callback function along the same path,
 * and other host types get no reply.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamaknow.activity.MamaKnowHomeTabActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsFrag;
import com.lanritia.android.member.util.LogUtil;

public class AppVersionHandler implements JsBridgeHandler{
	private static final String TAG = "HandlerAppVersion";

	@Override
	public void handle(Activity activity, WebView wb, String data, String hanlderName,
			String callback) {
		try {
			String file = "H5-json:" + data;
			LogUtil.debug(TAG, file);
			if (activity instanceof EventsDetailsActivity) {
				((EventsDetailsActivity) activity).loadUrl("javascript:" + hanlderName + "(\""
						+ ((BaseActivity) activity).getVersionName() + "\")");
			} else if (activity instanceof MamaKnowHomeTabActivity) {
				// These casts expect EventsDetailsFrag instances at indexes 1 and 2 and a tab
				// activity that is a BaseActivity. A mismatch throws ClassCastException, which
				// lands in the catch.
				EventsDetailsFrag df = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(1);
				df.runJs("javascript:" + hanlderName + "(\"" + ((BaseActivity) activity).getVersionName() + "\")");
				EventsDetailsFrag df2 = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(2);
				df2.runJs("javascript:" + hanlderName + "(\"" + ((BaseActivity) activity).getVersionName() + "\")");
			}
		} catch (Exception e) {
			// The error path mirrors the success path's host checks, so the reply goes wherever
			// the success reply would have gone.
			if(activity instanceof EventsDetailsActivity){
				 ((EventsDetailsActivity)activity).
					loadUrl("javascript:"+callback+"({error:\""+e.getMessage() +"\"})");
			}else if(activity instanceof MamaKnowHomeTabActivity){
				EventsDetailsFrag df = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(1);
				df.runJs("javascript:" + callback + "({error:\"" + e.getMessage() + "\"})");
				EventsDetailsFrag df2 = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(2);
				df2.runJs("javascript:" + callback + "({error:\"" + e.getMessage() + "\"})");
			}
		}
	}
}
