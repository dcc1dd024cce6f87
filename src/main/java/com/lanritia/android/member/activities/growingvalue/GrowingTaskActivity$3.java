package com.lanritia.android.member.activities.growingvalue;

import com.ab.task.AbTaskItem;
import com.ab.view.listener.AbOnListViewListener;

/**
 * 分页
 *
 */
class GrowingTaskActivity$3 implements AbOnListViewListener {

	final GrowingTaskActivity activity;
	final AbTaskItem loadMoreItem;
	final AbTaskItem refreshItem;

	GrowingTaskActivity$3(GrowingTaskActivity growingTaskActivity, AbTaskItem loadMoreTaskItem, AbTaskItem refreshTaskItem) {
		activity = growingTaskActivity;
		loadMoreItem = loadMoreTaskItem;
		refreshItem = refreshTaskItem;
	}

	@Override
	public boolean onLoadMore() {
		// This always returns true. Each pull reuses the task item created in initViews, so the
		// same listener runs again.
		activity.loadMoreTask(loadMoreItem);
		return true;
	}

	@Override
	public boolean onRefresh() {
		activity.refreshTask(refreshItem);
		return true;
	}

}
