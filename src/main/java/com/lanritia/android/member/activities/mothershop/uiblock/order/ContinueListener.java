/*
 * Callback that CrossborderTipBlock fires when its continue button is clicked.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

public interface ContinueListener {
	public void onContinue();
}
