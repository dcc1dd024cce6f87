/*
 * Receiver tied to one MotherShopHomeActivityNew for the recommend-shop action; it returns early
 * once the activity is finishing or the intent is null, and a matching action leads to no further
 * work.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MotherShopHomeRecommendShopReceiver extends BroadcastReceiver {

	final MotherShopHomeActivityNew activity;

	public MotherShopHomeRecommendShopReceiver(
			MotherShopHomeActivityNew homeActivity) {
		super();
		activity = homeActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isFinishing() || intent == null) {
			return;
		}
		
		if ("com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_RECOMMEND_SHOP".equals(intent.getAction())) {
		}
		
	}
}
