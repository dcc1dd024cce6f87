/*
 * Marks the current order unpaid on the current activity, which must be an OrderSucceedActivity.
 */
package com.lanritia.android.member.activities.mamashop.util;

import com.lanritia.android.member.activities.mothershop.OrderSucceedActivity;

final class OrderSucceedRunnable implements Runnable {

	@Override
	public void run() {
		((OrderSucceedActivity) PayOnlineUtil.application.getCurrentActivity()).markCurrentUnpaid();
	}

}
