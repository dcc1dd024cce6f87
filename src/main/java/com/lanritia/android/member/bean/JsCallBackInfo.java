/*
 * Groups an EventsDetailsActivity with two callback strings, one for success and one for failure.
 * The constructor sets the three package-private fields, the public getters return them, and the
 * class has no setters.
 */
package com.lanritia.android.member.bean;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;

public class JsCallBackInfo {

	EventsDetailsActivity mActivity;
	String mSuccessCallback;
	String mFailCallback;

	public JsCallBackInfo(EventsDetailsActivity activity, String successCallback, String failCallback){
		mActivity = activity;
		mSuccessCallback = successCallback;
		mFailCallback = failCallback;
	}
	
	public EventsDetailsActivity getActivity() {
		return mActivity;
	}
	public String getSuccessCallback() {
		return mSuccessCallback;
	}
	public String getFailCallback() {
		return mFailCallback;
	}
	
}
