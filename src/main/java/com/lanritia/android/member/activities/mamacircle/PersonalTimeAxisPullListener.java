/*
 * Handles the pull-to-refresh and load-more gestures of the personal time axis list. Each gesture
 * first checks the network; offline, it shows the check_network toast and reports false. Refresh
 * also passes a time gate on the activity's lastRefreshTime, while load-more always starts when
 * online. The work itself is done by PersonalTimeAxisActivity's static pullRefresh and loadMore,
 * each given the task item passed in at construction.
 */
package com.lanritia.android.member.activities.mamacircle;

import com.ab.task.AbTaskItem;
import com.ab.view.listener.AbOnListViewListener;
import com.lanritia.android.member.R;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.ToastUtil;

class PersonalTimeAxisPullListener implements AbOnListViewListener {

	 final PersonalTimeAxisActivity activity;
    /**
     * Both task items are handed unchanged to pullRefresh and loadMore; this listener never runs
     * them itself.
     */
    final AbTaskItem refreshItem;
	final AbTaskItem loadMoreItem;

	PersonalTimeAxisPullListener(PersonalTimeAxisActivity activity, AbTaskItem refreshItem,
			AbTaskItem loadMoreItem) {
        this.activity = activity;
        this.refreshItem = refreshItem;
        this.loadMoreItem = loadMoreItem;
    }

	/**
	 * The return value tells the list whether a request started. It is false when offline, or when
	 * the last successful refresh is within the limit of 2 set by isTimeExceeded.
	 */
	@Override
	public boolean onRefresh() {
		  boolean refreshStarted = false;
        if(NetworkUtil.isNetworkAvailable(activity.getApplicationContext())){
	            String time = activity.lastRefreshTime+ "";
	            if( StringUtil.isEmpty(time) || DateUtils.isTimeExceeded(time, 2)){
	                PersonalTimeAxisActivity.pullRefresh(activity, refreshItem);
	                refreshStarted = true;
	            }
        }else {
	            ToastUtil.showShortToast(activity.getResources().getString(R.string.check_network), activity.getApplicationContext());
        }
        return refreshStarted;
	}

	@Override
	public boolean onLoadMore() {
		boolean loadMoreStarted = false;
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			PersonalTimeAxisActivity.loadMore(activity, loadMoreItem);
			// Online, load-more is always reported as started, so loadMoreStarted stays false only
			// on the offline path.
			return true;
		} else {
			ToastUtil.showShortToast(activity
					.getResources().getString(R.string.check_network), activity.getApplicationContext());
		}
		return loadMoreStarted;
	}

}
