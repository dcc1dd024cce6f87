package com.lanritia.android.member.widget.listview;

/**
 * RefreshLayout 的下拉刷新和加载更多
 */
public interface OnPullDownListener {
	/** 下拉刷新 */
	void onRefresh();

	/** 加载下一页 */
	void onMore();
}
