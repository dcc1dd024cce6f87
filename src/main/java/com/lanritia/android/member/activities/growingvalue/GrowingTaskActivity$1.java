package com.lanritia.android.member.activities.growingvalue;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.R;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 刷新
 *
 */
class GrowingTaskActivity$1 extends AbTaskListener {

	/**
	 * This listener runs the pull-to-refresh for the growing task list.
	 */
	final GrowingTaskActivity activity;

	GrowingTaskActivity$1(GrowingTaskActivity growingTaskActivity) {
		activity = growingTaskActivity;
	}

	@Override
	public void get() {

		try {
			if (NetworkUtil.isNetworkAvailable(activity
					.getApplicationContext())) {
				String lastUpdateTime = SharedPrefsUtils.getCommonStringWithFallback(
						activity.getApplicationContext(), "last_growing_task_update_time");
				// A request is sent only when a refresh is forced, no update time is stored, or
				// the stored time has expired against the 3.0F threshold.
				if (activity.refreshForced
						|| StringUtil.isEmpty(lastUpdateTime)
						|| DateUtils.isExpiredMillis(lastUpdateTime, 3.0F)) {
					activity.loader.requestGrowingTask();
				}
			} else {// 如果没有网络 显示缓存
				// When offline, this stops the header spinner, shows cached tasks and warns the
				// user.
				update();
				activity.loadCachedTask();
				ToastUtil.showShortToast(activity.getResources().getString(R.string.check_network), activity.getApplicationContext());
			}
			// After either branch, get() always waits one more second before returning.
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void update() {
		// The list is not touched once the activity is finishing.
		if (!activity.isFinishing()) {
			activity.listView.stopRefresh();
		}
	}

}
