/*
 * Pull-to-refresh and pull-up-to-load handler for the circle home list. Each gesture first checks
 * network availability, then starts its task item through the activity (refreshData or
 * loadMoreData) and returns whether a task was started. When offline it shows the check-network
 * toast instead. Both task items are created elsewhere and only passed through here.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.util.Log;

import com.ab.task.AbTaskItem;
import com.ab.view.listener.AbOnListViewListener;
import com.lanritia.android.member.R;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.ToastUtil;

class MamaCircleHomePullListener implements AbOnListViewListener {
    final MamaCircleHomeActivity activity;
    final AbTaskItem refreshItem;
    final AbTaskItem loadMoreItem;

    MamaCircleHomePullListener(MamaCircleHomeActivity activity, AbTaskItem refreshItem, AbTaskItem loadMoreItem) {
        this.activity = activity;
        this.refreshItem = refreshItem;
        this.loadMoreItem = loadMoreItem;
    }

    /**
     * 下拉刷新操作
     */
    @Override
    public boolean onRefresh() {
        // Returning false tells the list that no refresh started. A refresh needs a network
        // connection and DateUtils.isTimeExceeded on lastLoadTime, which is 0 until the first
        // success.
        Log.e(this.activity.logTag, "refresh---------- 1111111");
        boolean refreshAble = false;
        if(NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext())) {
            Log.e(this.activity.logTag, "refresh---------- 2222222");
            // String.valueOf never yields an empty string here, for example 0 becomes "0". So the
            // isEmpty test does not pass, and DateUtils.isTimeExceeded with a zero limit alone
            // decides whether to refresh.
            String lastLoadData = String.valueOf(this.activity.lastLoadTime);
            if(StringUtil.isEmpty(lastLoadData) || DateUtils.isTimeExceeded(lastLoadData, 0)) {
                Log.e(this.activity.logTag, "refresh---------- 3333333");
                // refreshAble becomes true only on this branch. So when the network is up but the
                // time check fails, the method returns false without any toast.
                this.activity.refreshData(this.refreshItem);
                refreshAble = true;
            }
        } else {
            ToastUtil.showShortToast(this.activity.getResources().getString(R.string.check_network), this.activity.getApplicationContext());
        }

        return refreshAble;
    }

    /**
     * 上提加载操作
     */
    @Override
    public boolean onLoadMore() {
        // Load-more checks only the network. Offline, a toast is shown and it returns false.
        boolean loadMoreAble = false;
        if(NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext())) {
            Log.e(this.activity.logTag, "  --1 -- 1 -- 111111111");
            // Each online call starts loadMoreItem again, without the time check that onRefresh
            // applies.
            this.activity.loadMoreData(this.loadMoreItem);
            loadMoreAble = true;
        } else {
            ToastUtil.showShortToast(this.activity.getResources().getString(R.string.check_network), this.activity.getApplicationContext());
        }

        return loadMoreAble;
    }
}
