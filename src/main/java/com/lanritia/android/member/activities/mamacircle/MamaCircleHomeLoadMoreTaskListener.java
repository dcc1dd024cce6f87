/*
 * Runs one load-more cycle for the circle home list. get() fetches the next page of subjects
 * through the activity's data manager and stores it in result and the task item, and update()
 * later passes result to the activity.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.util.Log;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * Load-more task. Same exception path as the refresh task, but update() stops the footer before
 * handling the response.
 */
class MamaCircleHomeLoadMoreTaskListener extends AbTaskListener {
    BaseRes result;
    final MamaCircleHomeActivity activity;
    final AbTaskItem item;

    MamaCircleHomeLoadMoreTaskListener(MamaCircleHomeActivity activity, AbTaskItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void get() {
        // While the activity is finishing, get() does nothing. result then keeps its earlier
        // value, which is null on the first run, and update() skips as well.
        if(!this.activity.isFinishing()) {
            try {
                // If fetchSubjects throws, only the field is reset to null, and the item keeps
                // whatever result it held before.
                this.result = this.activity.dataManager.fetchSubjects();
                Log.e(this.activity.logTag, " get() loadmore - result");
                this.item.setResult(this.result);
            } catch (Exception e) {
                Log.e(this.activity.logTag, " get() loadmore - exception");
                e.printStackTrace();
                this.result = null;
            }
        }

    }

    @Override
    public void update() {
        if(!this.activity.isFinishing()) {
            this.activity.listView.stopLoadMore();
            this.activity.handleResponse(this.result);
        }

    }
}
