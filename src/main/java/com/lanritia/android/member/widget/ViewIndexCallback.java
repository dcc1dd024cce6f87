/*
 * Callback that receives a view together with a selected index.
 */
package com.lanritia.android.member.widget;

import android.view.View;

public interface ViewIndexCallback {
	
	public void onViewIndexSelected(View searchView, final int searchIndex);
	
}
