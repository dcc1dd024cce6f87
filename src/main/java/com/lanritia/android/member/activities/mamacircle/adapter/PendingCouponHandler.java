/*
 * Receives the message posted by CouponListAdapter.notifyPendingCoupon and passes its coupon to
 * refreshItem, which runs on this handler's looper thread.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.os.Handler;
import android.os.Message;

import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;

class PendingCouponHandler extends Handler {
	
	final CouponListAdapter adapter;
	
	PendingCouponHandler(CouponListAdapter adapter) {
		super();
		this.adapter=adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		adapter.refreshItem((Y_Coupon)msg.obj);
	}
	
}
