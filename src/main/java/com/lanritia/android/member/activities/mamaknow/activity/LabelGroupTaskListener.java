/*
 * Loads label groups for KnowQuestionDetailActivity and hands them to its essenceBlock. get()
 * requests them through KnowApiClient.getEssenceLabels and keeps the result in labelGroupRes, and
 * update() binds that field. get() therefore has to run first, or update() binds null or an older
 * result. The activity is held through a WeakReference, and both steps return early once it is
 * collected or finishing.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelGroupRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.util.LogUtil;

import java.lang.ref.WeakReference;

class LabelGroupTaskListener extends AbTaskListener {

    WeakReference<KnowQuestionDetailActivity> activityRef;
    KnowQuestionDetailActivity getActivity(){
        return activityRef == null ? null : activityRef.get();
    }

    boolean isActivityGone(){
        Activity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    public LabelGroupTaskListener(KnowQuestionDetailActivity activity){
        activityRef = new WeakReference<KnowQuestionDetailActivity>(activity);
    }

    /**
     * True only when a response is held and its group list has at least one entry, so it is false
     * before get() has stored anything.
     */
    public boolean hasLabelGroups(){
        return (labelGroupRes != null && labelGroupRes.getLabelGroupList() != null && labelGroupRes.getLabelGroupList().size() > 0);
    }

    @Override
    public void get() {
        if(isActivityGone()){ return;}
        Activity activity = getActivity();
        BaseReq req = new BaseReq();
        // The API client is obtained with the application context rather than the activity itself.
        labelGroupRes = (LabelGroupRes) KnowApiClient.getInstance(activity.getApplicationContext()).getEssenceLabels(req);
        LogUtil.debug(getClass(),
                "LabelGroupRes res:" +
                        (labelGroupRes == null ? "null" : labelGroupRes.toString()));


    }

    @Override
    public void update() {
        if(isActivityGone()){ return;}
        KnowQuestionDetailActivity activity = getActivity();
        if(activity.essenceBlock != null){
            activity.essenceBlock.bindData(labelGroupRes);
        }
    }

    LabelGroupRes labelGroupRes;
}
