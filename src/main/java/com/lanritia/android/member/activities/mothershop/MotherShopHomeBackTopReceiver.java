/*
 * Broadcast receiver tied to one MotherShopHomeActivityNew that, on the back-to-top action,
 * scrolls the activity's special-sale pull list to the vertical offset carried in the intent.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ab.view.pullview.AbPullListView;

/**
 * 将列表滚动到指定位置的广播
 * 
 */
public class MotherShopHomeBackTopReceiver extends BroadcastReceiver {

	final MotherShopHomeActivityNew activity;

	public MotherShopHomeBackTopReceiver(
			MotherShopHomeActivityNew homeActivity) {
		super();
		activity = homeActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isFinishing() || intent == null) {
			return;
		}

		if ("com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_BACK_TOP".equals(intent.getAction())) {
			// A missing "SC" extra yields 0, which scrolls the list back to its top; scrollTo
			// moves the view's own content by that many pixels.
			int sc = intent.getIntExtra("SC", 0);
			((AbPullListView) activity.specialSaleBlock.getPullListView()).scrollTo(0,
					sc);
		}

	}
}
