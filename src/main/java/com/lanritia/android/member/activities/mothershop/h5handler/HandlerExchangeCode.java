/*
 * Opens MyCardCouponBagActivity from the host when the page sends this request. The argument is
 * only logged and neither callback is run.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.card.MyCardCouponBagActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * <b>Desc:</b>
 * <p>
 * 兑换码
 * 
 */
public class HandlerExchangeCode implements H5Handler {
	
	private static final String TAG = "HandlerExchangeCode";

	@Override
	public void handle(Activity hostActivity, WebView hostView, String json,
			String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		hostActivity.startActivity(new Intent(hostActivity, MyCardCouponBagActivity.class));
	}

}
