/*
 * Binds or unbinds a Sina or QQ account from SettingHomeActivity and applies the server's answer.
 * bindFlag picks the request in doRequest. In handleResponse it decides whether success marks the
 * platform bound or unbound through SettingHomeActivity.updateBindState. If the activity was
 * started with an EXTRA_KEY value other than DEFAULT_VALUE, it is treated as opened for this
 * action alone and is finished once the result is known.
 */
package com.lanritia.android.member.activities.setting;

import android.app.Activity;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.LoginByThirdPartyUserReq;
import com.lanritia.android.member.util.ToastUtil;

/**
     * 微博绑定任务
     * 
     */
    class SettingHomeBindTask extends BaseRequestTask {

        /**
         * 构造函数
         * 
         * @param context
         */
        public SettingHomeBindTask(SettingHomeActivity activity, Context context,
                String platform, boolean bindFlag) {
            super(context);
            this.activity = activity;
            this.platform = platform;
            this.bindFlag = bindFlag;
        }

        final SettingHomeActivity activity;
        /**
         * Checked only on code "101": "sina" clears sinaAuth and any other value clears qqAuth.
         * The value must not be null on that path.
         */
        String platform = null;
        boolean bindFlag = false;

        @Override
        protected BaseRes doRequest(BaseReq input) {
            // bindFlag true为绑定 false为解除绑定
            if (bindFlag) {
                // Binding requires a LoginByThirdPartyUserReq input and throws ClassCastException
                // otherwise; unbinding passes the request through untyped.
                return UserApi.getInstance(activity.getApplicationContext()).bindThirdPartyAccount(
                        (LoginByThirdPartyUserReq) input);
            } else if (!bindFlag) {
                return UserApi.getInstance(activity.getApplicationContext())
                        .unbindThirdPartyAccount(input);
            }
            return null;
        }

        @Override
        protected void handleResponse(BaseRes response) {

            // The whole handler is skipped once the activity is finishing, so nothing happens for
            // a screen on its way out, not even closing the progress dialog.
            if (!activity.isFinishing()) {
                if (!activity.isFinishing()) {
                    closeProgressDialog();
                }
                if (!response.getCode().equals("100")) {
                    ToastUtil.showLongToast(response.getDesc());
                    // On code "101" the WebView cookies and the chosen platform's saved
                    // credentials are removed before that platform is refreshed.
                    if (response.getCode().equals("101")) {
                        CookieSyncManager.createInstance(activity.getApplicationContext());
                        CookieManager.getInstance().removeAllCookie();

                        if (platform.equals("sina")) {
                            activity.sinaAuth.unbindUserToDeleteValueInSharedPreference();
                            activity.refreshPlatform(platform);
                        } else {
                            activity.qqAuth.unbindUserToDeleteValueInSharedPreference();
                            activity.refreshPlatform(platform);
                        }

                    }
                    // 根据跳转传值进行处理
                    if (activity.getIntent().getIntExtra(
                            SettingHomeActivity.EXTRA_KEY, SettingHomeActivity.DEFAULT_VALUE) != SettingHomeActivity.DEFAULT_VALUE) {
                        // Every failed code closes an intent-launched screen without setting a
                        // result here.
                        activity.finish();
                    }

                } else {
                    // 切换状态
                    if (bindFlag) {
                        // 绑定
                        SettingHomeActivity.updateBindState(activity, true, platform);
                        // 根据跳转传值进行处理
                        if (activity.getIntent().getIntExtra(
                                SettingHomeActivity.EXTRA_KEY, SettingHomeActivity.DEFAULT_VALUE) != SettingHomeActivity.DEFAULT_VALUE) {
                            // RESULT_OK reaches the caller only after a successful bind. On a
                            // screen not launched this way, the success description is shown as a
                            // toast and the screen stays.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            ToastUtil.showLongToast(response.getDesc());

                        }
                    } else if (!bindFlag) {
                        // Unbinding shows this fixed message rather than the server's description.
                        ToastUtil.showLongToast("成功解除绑定");
                        // 解绑
                        SettingHomeActivity.updateBindState(activity, false, platform);
                    }

                }
            }
        }
    }
