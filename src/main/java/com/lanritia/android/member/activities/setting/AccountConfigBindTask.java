/*
 * Binds or unbinds a third-party account for AccountConfigHomeActivity and then updates the screen
 * from the response code. bindFlag picks the server call in doRequest. In handleResponse the same
 * flag and platform decide which stored login to clear or which bind state to switch. Both
 * outcomes also read the launching intent's EXTRA_KEY. When it holds anything but DEFAULT_VALUE,
 * the activity was opened for this one action and is finished once the action ends.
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
    class AccountConfigBindTask extends BaseRequestTask {

        /**
         * 构造函数
         * 
         * @param context
         */
        public AccountConfigBindTask(AccountConfigHomeActivity activity, Context context,
                String platform, boolean bindFlag) {
            super(context);
            this.activity = activity;
            this.platform = platform;
            this.bindFlag = bindFlag;
        }

        final AccountConfigHomeActivity activity;
        /**
         * Only compared on code "101": "sina" clears sinaBean, and every other value clears
         * tencentBean. A null value would throw at that comparison.
         */
        String platform = null;
        boolean bindFlag = false;

        @Override
        protected BaseRes doRequest(BaseReq input) {
            // bindFlag true为绑定 false为解除绑定
            if (bindFlag) {
                // Binding needs a LoginByThirdPartyUserReq, while unbinding below accepts any
                // BaseReq.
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

            if (!activity.isFinishing()) {
                if (!activity.isFinishing()) {
                    closeProgressDialog();
                }
                // Any code other than "100" shows the server's description. Code "101" also
                // removes WebView cookies and the platform's saved binding, then refreshes that
                // platform on the activity.
                if (!response.getCode().equals("100")) {
                    ToastUtil.showLongToast(response.getDesc());

                    if (response.getCode().equals("101")) {
                        CookieSyncManager.createInstance(activity.getApplicationContext());
                        CookieManager.getInstance().removeAllCookie();


                        if (platform.equals("sina")) {
                            activity.sinaBean.unbindUserToDeleteValueInSharedPreference();
                            activity.refreshPlatform(platform);
                        } else {
                            activity.tencentBean.unbindUserToDeleteValueInSharedPreference();
                            activity.refreshPlatform(platform);
                        }

                    }
                    // 根据跳转传值进行处理
                    if (activity.getIntent().getIntExtra(
                            AccountConfigHomeActivity.EXTRA_KEY, AccountConfigHomeActivity.DEFAULT_VALUE) != AccountConfigHomeActivity.DEFAULT_VALUE) {
                        // Every non-"100" code closes an intent-launched screen without setting a
                        // result here.
                        activity.finish();
                    }

                } else {
                    // 切换状态
                    if (bindFlag) {
                        // 绑定
                        AccountConfigHomeActivity.updateBindState(activity, true, platform);
                        // 根据跳转传值进行处理
                        if (activity.getIntent().getIntExtra(
                                AccountConfigHomeActivity.EXTRA_KEY, AccountConfigHomeActivity.DEFAULT_VALUE) != AccountConfigHomeActivity.DEFAULT_VALUE) {
                            // Only a successful bind on an intent-launched screen returns
                            // RESULT_OK; a successful unbind never finishes the activity.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            ToastUtil.showLongToast(response.getDesc());

                        }
                    } else if (!bindFlag) {
                        // Unbinding shows this fixed message rather than the server's description.
                        ToastUtil.showLongToast("成功解除绑定");
                        // 解绑
                        AccountConfigHomeActivity.updateBindState(activity, false, platform);
                    }

                }
            }
        }
    }
