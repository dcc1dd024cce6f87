/*
 * After the normal list drawing, paints one extra header view over the top edge, bound to the
 * group of the first visible row. The callback is asked on each touch whether to show it, so the
 * flag only changes while the user touches the list. setPinnedHeader must be called first; until
 * then no header is drawn.
 */
package com.lanritia.android.member.widget.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 分组头固定在顶部的 ExpandableListView：列表滑离顶端后，第一个可见行所在分组的头固定显示在列表上方
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

	private PinnedHeaderProvider provider;
	private PinnedHeaderCallback callback;
	private View header;
	private boolean headerShown;

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeader(PinnedHeaderProvider provider, PinnedHeaderCallback callback) {
		this.provider = provider;
		this.callback = callback;
		// The header is created once here and bound again on each frame, not recreated.
		this.header = provider.newGroupView();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (callback != null) {
			headerShown = !callback.isHeaderAtTop(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (header == null || !headerShown || getExpandableListAdapter() == null) {
			return;
		}
		// Maps the first visible flat position to its group; a negative result means there is no
		// group, so nothing is drawn.
		int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
		if (group < 0) {
			return;
		}
		provider.bindGroupView(header, group);
		// Measures at the list's exact width with an unconstrained height, so the header keeps its
		// natural height.
		header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		header.layout(0, 0, getWidth(), header.getMeasuredHeight());
		drawChild(canvas, header, getDrawingTime());
	}
}
