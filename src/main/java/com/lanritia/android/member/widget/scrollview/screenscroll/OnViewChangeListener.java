/*
 * Callback that receives the new view's int and whether a move happened.
 */
package com.lanritia.android.member.widget.scrollview.screenscroll;

public interface  OnViewChangeListener {
	public void OnViewChange(int view,boolean isMoved);
}
