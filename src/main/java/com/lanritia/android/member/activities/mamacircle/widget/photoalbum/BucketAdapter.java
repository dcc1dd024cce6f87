/*
 * Builds the bucket list adapter from a popup view, taking that view's context and its
 * list_imageBucket list as the rows to show.
 */
package com.lanritia.android.member.activities.mamacircle.widget.photoalbum;

/**
 * 相册弹出窗口里的相册列表
 */
public class BucketAdapter extends BucketListAdapter {

	public BucketAdapter(BucketPopupWindowView popupView) {
		super(popupView.getContext(), popupView.list_imageBucket);
	}
}
