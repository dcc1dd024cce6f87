/*
 * Lays out every adapter item side by side in one row and scrolls it by dragging. Setting an
 * adapter, or any change the adapter reports, calls rebuild, which recreates all child views at
 * once without recycling, resets the scroll and requests layout. onMeasure gives each child its
 * natural width and takes the tallest child's height, and onLayout packs the children left to
 * right. onTouchEvent keeps scrolling within the content width and treats a touch that moves less
 * than 10 pixels as a tap on the child under it.
 */
package com.lanritia.android.member.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：适配器的各项从左到右排开，左右拖动查看，点击一项回调 OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * lastX holds the previous move position for step-by-step scrolling; downX keeps the press
	 * position to tell a tap from a drag.
	 */
	private float lastX;
	private float downX;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering from the old adapter stops its later changes from rebuilding this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		rebuild();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void rebuild() {
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// Children without their own params get wrap-content width and match-parent
					// height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// addViewInLayout avoids a layout request for each child; the single requestLayout
				// below covers them all.
				addViewInLayout(child, -1, params, true);
			}
		}
		// Scrolling back to the start keeps an old offset from exceeding shorter new content.
		scrollTo(0, 0);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The width is unspecified, so each child takes its natural width; the height follows
			// the parent spec and the child's own height param.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
			height = Math.max(height, child.getMeasuredHeight());
		}
		// The view takes all the width it is offered; its height is the tallest child, limited by
		// the spec.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children sit at top 0 and keep their measured heights.
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	private int contentWidth() {
		// Children are packed from x = 0, so the right edge of the last child equals the total
		// content width.
		return getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			downX = lastX;
			return true;
		case MotionEvent.ACTION_MOVE:
			// Example: 900 px of content in a 480 px view gives maxScroll 420, so a 30 px drag to
			// the left from scrollX 400 targets 430, which is clamped to 420.
			int maxScroll = Math.max(0, contentWidth() - getWidth());
			int target = (int) (getScrollX() + lastX - event.getX());
			scrollTo(Math.max(0, Math.min(maxScroll, target)), 0);
			lastX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			if (Math.abs(event.getX() - downX) < 10) {
				// The tap is converted to content coordinates by adding the scroll offset, then
				// matched to the child whose horizontal span contains it.
				int x = (int) event.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
