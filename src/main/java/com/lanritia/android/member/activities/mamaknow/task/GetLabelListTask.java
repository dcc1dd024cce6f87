/*
 * Loads the labels the user has already set and hands them to a LabelResultCallback. get() posts
 * an empty BaseReq through getMyLabels and keeps the LabelListRes in a field, and update() then
 * passes that field to the callback. Each step does nothing when the Activity has been collected
 * or is finishing.
 */
package com.lanritia.android.member.activities.mamaknow.task;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelListRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.interf.LabelResultCallback;

import java.lang.ref.WeakReference;

/**
 * 获取已经设置的标签
 */
public class GetLabelListTask extends AbTaskListener {
    final String tag = "GetAllLablelsListener";
    WeakReference<Activity> activityRef;

    LabelResultCallback callback;

    LabelListRes labelList;

    public GetLabelListTask(Activity activity, LabelResultCallback callback) {
        activityRef = new WeakReference<Activity>(activity);
        this.callback = callback;
    }

    @Override
    public void get() {
        if (isActivityAlive()) {
            // An empty BaseReq is enough here; getMyLabels sends it with the access token and sets
            // no other fields.
            BaseReq req = new BaseReq();
            labelList = (LabelListRes) KnowApiClient.getInstance(BasicApplication.getInstance()).getMyLabels(req);
        }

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
        // Rechecked because the Activity may close while the request is in flight; the callback
        // then never receives the list.
        if (isActivityAlive()) {
            if (callback != null) {
                callback.onResult(labelList);
            }
        }

    }
}
