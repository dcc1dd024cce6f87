package com.lanritia.android.member.activities.growingvalue;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.R;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 加载更多
 *
 */
class GrowingTaskActivity$2 extends AbTaskListener {

	final GrowingTaskActivity activity;

	GrowingTaskActivity$2(GrowingTaskActivity growingTaskActivity) {
		activity = growingTaskActivity;
	}

	@Override
	public void get() {

		try {
			if (NetworkUtil.isNetworkAvailable(activity
					.getApplicationContext())) {
				// Load-more always sends a request. Unlike refresh, it has no expiry check.
				activity.loader.requestGrowthEvent();
			} else {
				// When offline, this only stops the footer spinner. There is no cache fallback.
				update();
				ToastUtil.showShortToast(activity.getResources().getString(R.string.check_network), activity.getApplicationContext());
			}
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void update() {
		// The list is not touched once the activity is finishing.
		if (!activity.isFinishing()) {
			activity.listView.stopLoadMore();
		}
	}

}
