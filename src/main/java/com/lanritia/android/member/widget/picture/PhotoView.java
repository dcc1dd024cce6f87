package com.lanritia.android.member.widget.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view of one page of the image pager. A single tap goes to the OnPhotoTapListener; a long
 * press still reaches the view's OnLongClickListener.
 */
public class PhotoView extends ImageView {

	private OnPhotoTapListener viewTapListener;

	private final GestureDetector tapDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null) {
					viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
					return true;
				}
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				performLongClick();
			}
		});
	}

	public void setOnViewTapListener(OnPhotoTapListener listener) {
		viewTapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		tapDetector.onTouchEvent(event);
		return true;
	}
}
