/*
 * Queried on each touch; an answer of true hides the pinned group header.
 */
package com.lanritia.android.member.widget.listview;

import android.view.MotionEvent;

/**
 * 告诉 PinnedHeaderExpandableListView 列表是否在最顶端（此时第一组自己的分组头可见，不必固定显示）
 */
public interface PinnedHeaderCallback {

	boolean isHeaderAtTop(MotionEvent event);
}
