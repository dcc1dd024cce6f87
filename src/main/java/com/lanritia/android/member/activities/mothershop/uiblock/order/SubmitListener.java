/*
 * Callback that SubmitOrderBottomBlock fires when its submit button is clicked and a listener is
 * set.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

public interface SubmitListener {
	public void onSubmit();
}
