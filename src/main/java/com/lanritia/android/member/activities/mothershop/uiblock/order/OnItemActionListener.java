/*
 * Callback through which order blocks report user actions as integer codes.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

public interface OnItemActionListener {
	public void onItemAction(int type);
}
