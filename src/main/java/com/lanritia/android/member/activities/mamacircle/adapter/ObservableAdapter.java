/*
 * Declares one method that implementing adapters provide to remove their observers.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

public interface ObservableAdapter {
	public void removeObserver();

}
