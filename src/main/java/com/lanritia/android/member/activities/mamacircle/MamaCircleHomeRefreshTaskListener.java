/*
 * Runs one refresh cycle for the circle home list. get() fetches the newest subjects from the
 * activity's data manager and stores them in result and the task item, and update() passes result
 * to activity.handleResponse.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.util.Log;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * Refresh task. If fetching throws, get() clears the result, and handleResponse then sees
 * null. update() handles the response before stopping
 * the refresh header.
 */
class MamaCircleHomeRefreshTaskListener extends AbTaskListener {
    BaseRes result;
    final MamaCircleHomeActivity activity;
    final AbTaskItem item;

    MamaCircleHomeRefreshTaskListener(MamaCircleHomeActivity activity, AbTaskItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void get() {
        // While the activity is finishing, get() does nothing. result then keeps its earlier
        // value, null on the first run, and update() skips too.
        if(!this.activity.isFinishing()) {
            try {
                this.result = this.activity.dataManager.fetchNewestSubjects();
                Log.e(this.activity.logTag, " get() refresh - result");
                this.item.setResult(this.result);
            } catch (Exception e) {
                Log.e(this.activity.logTag, " get() refresh - exception");
                e.printStackTrace();
                this.result = null;
                this.item.setResult(null);
            }
        }

    }

    @Override
    public void update() {
        if(!this.activity.isFinishing()) {
            this.activity.handleResponse(this.result);
            // Comes after handleResponse, so the refresh header is closed only once the response
            // has been applied to the list.
            this.activity.listView.stopRefresh();
        }

    }
}
