/*
 * Carries out logout when the user confirms the exit dialog on SettingHomeActivity. Index 0 takes
 * the session down in a fixed order: the push flag and services, then login state, the QQ session,
 * the push SDK, WebView cookies, cached addresses and the message id. It then calls finishLogout
 * and clears two more preferences. Index 1 only dismisses the dialog.
 */
package com.lanritia.android.member.activities.setting;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.igexin.sdk.PushManager;
import com.lanritia.android.member.activities.message.MessageController;
import com.lanritia.android.member.activities.orderhelper.ServiceStarter;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.thirdparty.outwardWeibo.qq.QqAuthManager;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.tencent.tauth.Tencent;

/**
     * 注销用户监听器
     *
     */
    class OnConfirmLogOutListener implements ViewIndexListener {
        final SettingHomeActivity activity;

        OnConfirmLogOutListener(SettingHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onViewIndexChanged(View clickedView, int buttonIndex) {
            if (buttonIndex == 0) {
                // 确认注销
                activity.exitDialog.dismiss();
                SharedPrefsUtils.putCommonBoolean("need_show_push_msg", false,
                        activity.getApplicationContext());

                // Both service calls receive activity.memberId and are made before clearLoginState
                // runs.
                ServiceStarter.stopPvUploadService(activity.getApplicationContext(), activity.memberId);
                ServiceStarter.startApkDownloadService(activity.getApplicationContext(), activity.memberId);

                activity.clearLoginState();

                // This step is skipped when QqAuthManager holds no Tencent instance, so a QQ
                // session is ended only if one was created.
                Tencent mTencent = QqAuthManager.getInstance().getTencent();
                if (mTencent != null) {
                    System.out.println(mTencent.isSessionValid());
                    mTencent.logout(activity);
                    System.out.println(mTencent.isSessionValid());
                }

                // 退出个推
                PushManager.getInstance().stopService(activity.getApplicationContext());

                // The stored "addr_ip" entry is removed only when LogUtil.DEBUG is set.
                if (LogUtil.DEBUG) {
                    SharedPrefsUtils.removeCommonStringValue(activity.getApplicationContext(),
                            "addr_ip");
                }

                CookieSyncManager.createInstance(activity.getApplicationContext());
                CookieManager.getInstance().removeAllCookie();

                // These three resets go through getInstance objects built on the application
                // context. The next login therefore starts with the exit flag set, no cached
                // addresses and an empty message id.
                ProcessInfo.getInstance(activity.getApplicationContext()).setToExit(true);
                // 清空收获地址
                UserInfo.getInstance(activity.getApplicationContext()).setRecptAddrResBeanList(null);
                // 清空消息id
                MessageController.getInstance(activity.getApplicationContext()).saveMaxMsgId("");
                activity.finishLogout();

                // These preference updates run after finishLogout returns and use only the
                // application context.
                SharedPrefsUtils.putCommonBoolean("mamacircle_home_advertise", false,
                        activity.getApplicationContext());
                SharedPrefsUtils.removeCommonStringValue(activity.getApplicationContext(),
                        "last_leave_time");

            } else if (buttonIndex == 1) {
                // 取消退出
                activity.exitDialog.dismiss();
            }
        }
    }
