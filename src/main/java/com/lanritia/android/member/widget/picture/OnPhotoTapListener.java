package com.lanritia.android.member.widget.picture;

import android.view.View;

/**
 * Receives a single tap on a PhotoView, with the tap position in the view.
 */
public interface OnPhotoTapListener {
	public void onViewTap(View view, float x, float y);
}
