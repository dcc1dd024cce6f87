/*
 * Callback notified with a view and an index when the index changes.
 */
package com.lanritia.android.member.widget;

import android.view.View;

public interface ViewIndexListener {
	public void onViewIndexChanged(View searchView, final int searchIndex) ;

	
}
