/*
 * Unbinds the GeTui push client id on the server for SettingHomeActivity in two steps. get sends
 * the request and stores the response in result. update then logs the outcome and, on success,
 * clears the saved last-bind time.
 */
package com.lanritia.android.member.activities.setting;

import android.text.TextUtils;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.api.SystemApi;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.getui.UnBindClientIdReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

/**
     * 解绑个推ClientId
     *
     */
    class UnbindGeTuiClientIdTask extends AbTaskListener {
        BaseRes result;
        final SettingHomeActivity activity;

        UnbindGeTuiClientIdTask(SettingHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void get() {
            String clientId = BasicApplication.getInstance().getClientId();
            // With no client id no request is sent and result stays null, so update logs the
            // null-response failure.
            if(!TextUtils.isEmpty(clientId)) {
                UnBindClientIdReq req = new UnBindClientIdReq(clientId);
                req.setAccessToken(BasicApplication.getInstance().getToken());
                // The token set on the request is also what is passed to unbindClientId as its
                // second argument.
                String memberId = req.getAccessToken();
                result = SystemApi.getInstance(activity.getApplicationContext()).unbindClientId(req , memberId);
            }
        }
        
        
        @Override
        public void update() {
            // Nothing is logged once the activity is finishing.
            if (!activity.isFinishing()) {
                if (result != null) {
                    if ("100".equalsIgnoreCase(result.getCode())) {
                        LogUtil.error("PushNotification", "Ge Tui unbind ClientId Success");
                        // Removing "getui_last_bind_time" only on code "100" keeps the record when
                        // the unbind fails.
                        SharedPrefsUtils.removeCommonStringValue(activity.getApplicationContext(), "getui_last_bind_time");
                    } else {
                        LogUtil.error("PushNotification", "Ge Tui unbind ClientId failed, cause response.getCode is null or not 100\n" + result.getDesc());
                    }
                } else {
                    LogUtil.error("PushNotification", "Ge Tui unbind ClientId failed, cause response is null");
                }
            }
        }
    }
