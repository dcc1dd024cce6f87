/*
 * Saves the user's chosen labels to the server for an Activity and reports the response to a
 * LabelResultCallback. The caller sets the id string with setLabelIds before the task runs. get()
 * sends that string through setLabelByUser and stores the BaseRes, and update() hands it to the
 * callback. Both steps skip their work when the Activity is gone or finishing.
 */
package com.lanritia.android.member.activities.mamaknow.task;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.SetSelectedLabelsReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.interf.LabelResultCallback;

import java.lang.ref.WeakReference;

/**
 * 设置用户选择的标签
 */
public class SetSelectedLabelsTask extends AbTaskListener {
    final String tag = "GetAllLablelsListener";
    WeakReference<Activity> activityRef;

    LabelResultCallback callback;

    BaseRes result;

    private String labelIds;

    public SetSelectedLabelsTask(Activity activity, LabelResultCallback callback) {
        activityRef = new WeakReference<Activity>(activity);
        this.callback = callback;
    }

    @Override
    public void get() {
        if (isActivityAlive()) {
            SetSelectedLabelsReq req = new SetSelectedLabelsReq();
            // labelIds is sent exactly as given, and it is null if setLabelIds was never called;
            // its format is whatever the caller built.
            req.setLabelIds(labelIds);
            result = KnowApiClient.getInstance(BasicApplication.getInstance()).setLabelByUser(req);
        }

    }


    /**
     * Must be called before get() runs, because get() reads this field at request time.
     */
    public void setLabelIds(String labelIds) {
        this.labelIds = labelIds;
    }

    boolean isActivityAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * Activity仍然存在时把结果交给回调
     */
    @Override
    public void update() {
        // Rechecked because the Activity may close while the request is in flight; in that case
        // the callback never fires.
        if (isActivityAlive()) {
            if (callback != null) {
                callback.onResult(result);
            }
        }

    }
}
