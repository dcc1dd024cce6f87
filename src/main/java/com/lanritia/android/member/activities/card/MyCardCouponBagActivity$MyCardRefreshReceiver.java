package com.lanritia.android.member.activities.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes only the card list. Profile and coupons are left as they are.
 */
public class MyCardCouponBagActivity$MyCardRefreshReceiver extends
		BroadcastReceiver {
	final MyCardCouponBagActivity activity;

	public MyCardCouponBagActivity$MyCardRefreshReceiver(
			MyCardCouponBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Ignored while finishing, and for any action other than the one compared here.
		if (!this.activity.isFinishing())
			if (intent
					.getAction()
					.equals("com.lanritia.android.member.activities.shop.activities.MY_CARD_COUPON_PACKAGE_CARDREFRESH"))
				this.activity.taskQueue.execute(this.activity.cardsTask);
	}
}
