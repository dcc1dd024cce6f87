/*
 * Contract for page action handlers; both callback strings name JavaScript functions called with
 * the outcome.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

public interface H5Handler {
	
	
	/**
	 * Receives the raw JSON argument text plus success and failure callback names; implementations
	 * decide whether to call either one.
	 */
	public void handle(Activity hostActivity , WebView hostView, String json, String succCallback , String failCallback);

}
