package com.lanritia.android.member.activities.mothershop.uiblock.order;

/**
 * Listen to basic block events: block.show/hide
 * 
 * 
 */
public interface OnBlockEventListener {
	/**
	 * called when block UI is shown
	 */
	public void onBlockShown();

	/**
	 * called when block UI is hidden
	 */
	public void onBlockHidden();

}
