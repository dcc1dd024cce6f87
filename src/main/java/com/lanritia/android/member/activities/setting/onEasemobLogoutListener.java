/*
 * Logs the result of the Easemob chat logout started by UserLogoutTask. None of these callbacks
 * report back to the task, which goes on to the server logout right after starting this one.
 */
package com.lanritia.android.member.activities.setting;

import com.easemob.EMCallBack;
import com.lanritia.android.member.util.LogUtil;

class onEasemobLogoutListener implements EMCallBack {
        final UserLogoutTask task;

        onEasemobLogoutListener(UserLogoutTask task) {
            this.task = task;
        }

        @Override
        public void onSuccess() {
            LogUtil.info("progress", "环信登出成功");
        }

        @Override
        public void onProgress(int progress, String status) {
            LogUtil.info("progress", "环信登出中");
        }

        @Override
        public void onError(int error, String message) {
            LogUtil.info("progress", "环信登出失败");
        }

    }
