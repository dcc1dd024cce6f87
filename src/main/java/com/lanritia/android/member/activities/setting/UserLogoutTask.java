package com.lanritia.android.member.activities.setting;

import android.util.Log;

import com.ab.task.AbTaskListener;
import com.lanritia.chat.impl.ChatSdkHelperImpl;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.LogoutReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DesUtils;

class UserLogoutTask extends AbTaskListener {
        BaseRes result;
        final SettingHomeActivity activity;

        UserLogoutTask(SettingHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void get() {

            //环信登出
            ChatSdkHelperImpl.getInstance().logout(new onEasemobLogoutListener(this));

            // The chat logout above starts first and is not waited on.
            LogoutReq logoutReq = new LogoutReq();
            String tgt = BasicApplication.getInstance().getTgt();
            // If encryption or the request throws, the exception is logged and result stays null.
            try {
                logoutReq.setTgt(DesUtils.encrypt(DesUtils.DES_COMMON_KEY, tgt));
                result = UserApi.getInstance(activity.getApplicationContext()).logout(logoutReq);
            } catch (Exception e) {
                Log.e("UserLogoutTask", "server logout failed", e);
            }
        }

        @Override
        public void update() {
            // User info and cache are cleared on a background thread whatever the server answered,
            // also when logging out has already closed the settings screen.
            new Thread() {
                @Override
                public void run() {
                    // 清空用户信息
                    BasicApplication.getInstance().logout();

                    // 清空缓存
                    BasicApplication.getInstance().clearCache();
                }
            }.start();
        }
    }
