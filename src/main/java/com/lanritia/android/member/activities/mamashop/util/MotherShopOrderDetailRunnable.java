/*
 * Reloads the order detail on the application's current activity, which must be a
 * MotherShopOrderDetailActivity or the cast throws.
 */
package com.lanritia.android.member.activities.mamashop.util;

import com.lanritia.android.member.activities.mothershop.MotherShopOrderDetailActivity;

final class MotherShopOrderDetailRunnable implements Runnable {
	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		((MotherShopOrderDetailActivity) PayOnlineUtil.application.getCurrentActivity()).loadOrderDetail();
	}

}
