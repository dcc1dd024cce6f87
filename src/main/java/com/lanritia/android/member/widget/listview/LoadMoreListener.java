/*
 * A callback with one method, onMoreClick, which ListViewHelper invokes through a Runnable.
 */
package com.lanritia.android.member.widget.listview;

/**
 * 横向列表拉到尽头("查看更多")时的回调
 */
public interface LoadMoreListener {

	void onMoreClick();
}
