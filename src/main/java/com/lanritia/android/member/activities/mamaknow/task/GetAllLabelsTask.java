/*
 * Fetches the CONTENT_CATEGORY label groups for an Activity and hands them to a
 * LabelResultCallback. get() runs the queryLabels request and stores the result in a field, and
 * update() later passes that field to the callback. Both steps skip their work once the Activity
 * has been collected or is finishing.
 */
package com.lanritia.android.member.activities.mamaknow.task;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.GetAllLabelsReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelGroupRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.interf.LabelResultCallback;

import java.lang.ref.WeakReference;

/**
 * 获取所有标签的异步Task
 */
public class GetAllLabelsTask extends AbTaskListener{
    final String tag = "GetAllLablelsListener";
    /**
     * The reference is weak, so a pending task does not keep a closed Activity in memory.
     */
    WeakReference<Activity> activityRef;

    LabelResultCallback callback;

    LabelGroupRes labelGroup;

    public GetAllLabelsTask(Activity activity, LabelResultCallback callback) {
        activityRef = new WeakReference<Activity>(activity);
        this.callback = callback;
    }

    @Override
    public void get() {
        if(isActivityAlive()){
            GetAllLabelsReq req = new GetAllLabelsReq();
            req.setGroupNames("CONTENT_CATEGORY");
            // The cast relies on queryLabels parsing into LabelGroupRes; if the Activity was
            // already finishing, no request is made and the field stays null.
            labelGroup = (LabelGroupRes)KnowApiClient.getInstance(BasicApplication.getInstance()).queryLabels(req);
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
        // Checked again because the Activity may finish between the request and the delivery; in
        // that case the callback never fires.
        if(isActivityAlive()){
            if(callback != null){
                callback.onResult(labelGroup);
            }
        }

    }
}
