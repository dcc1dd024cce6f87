package com.lanritia.android.member.widget.listview;

import android.view.View;

/**
 * 提供 PinnedHeaderExpandableListView 顶部固定显示的分组头
 */
public interface PinnedHeaderProvider {

	/** 创建分组头视图 */
	View newGroupView();

	/** 将分组 groupPosition 的数据显示到分组头视图上 */
	void bindGroupView(View view, int groupPosition);
}
