/*
 * Callback that SubOrderCouponBlock fires when its root is clicked while it is editable.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

public interface CouponSelectListener {

	void onSelect();

}
