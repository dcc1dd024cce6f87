/*
 * Reloads order detail on the current activity, which must be an OrderDetailActivity or the cast
 * throws.
 */
package com.lanritia.android.member.activities.mamashop.util;

import com.lanritia.android.member.activities.mothershop.OrderDetailActivity;

final class OrderDetailRunnable implements Runnable {

	@Override
	public void run() {
		((OrderDetailActivity) PayOnlineUtil.application.getCurrentActivity()).loadOrderDetail();
	}

}
