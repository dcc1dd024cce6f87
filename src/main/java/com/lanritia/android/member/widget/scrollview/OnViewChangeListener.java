/*
 * Callback interface that receives an int identifying the newly current view.
 */
package com.lanritia.android.member.widget.scrollview;

public interface OnViewChangeListener {
	public void OnViewChange(int view);
}
