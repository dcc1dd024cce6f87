/*
 * Sends a third-party account binding request from the about-us screen and acts on the server code
 * it gets back. doRequest runs the bind call through UserApi. handleResponse then works on the
 * AboutUsActivity it holds. On code "100" it asks SinaAuthManager to follow a Weibo account. On
 * any other code it removes WebView cookies and the stored Sina binding, then reloads the
 * activity's Sina state.
 */
package com.lanritia.android.member.activities.setting;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.SinaFollowCallback;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.LoginByThirdPartyUserReq;
import com.lanritia.android.member.thirdparty.outwardWeibo.sina.SinaAuthManager;
import com.lanritia.android.member.util.ToastUtil;

/**
     * 用户登录任务
     * 
     */
    class AboutUsLoginTask extends BaseRequestTask {

        /**
         * 构造函数
         * 
         * @param context
         */
        public AboutUsLoginTask(AboutUsActivity activity, Context context) {
            super(context);
            this.activity = activity;
            
        }
        final AboutUsActivity activity;

        @Override
        protected BaseRes doRequest(BaseReq input) {
            // The input must be a LoginByThirdPartyUserReq; any other BaseReq makes this cast
            // throw a ClassCastException.
            return UserApi.getInstance(activity.getApplicationContext()).bindThirdPartyAccount(
                    (LoginByThirdPartyUserReq) input);
        }

        @Override
        protected void handleResponse(BaseRes response) {
            
            // Once the activity is finishing nothing is done, not even closing the progress
            // dialog, so a late response cannot touch a screen on its way out.
            if (!activity.isFinishing()) {
                closeProgressDialog();
                ToastUtil.showLongToast(response);
                if (!response.getCode().equals("100")) {
                    if (response.getCode().equals("101")) {
                        CookieSyncManager.createInstance(activity.getApplicationContext());
                    }
                    CookieManager.getInstance().removeAllCookie();

                    // 解绑token及cookeis等
                    activity.sinaBean.unbindUserToDeleteValueInSharedPreference();
                    activity.reloadSinaBean();
                } else {
                   
                    // 添加关注
                    SinaAuthManager.getInstance().followUser("YOUR_WEIBO_UID", new SinaFollowCallback(activity));

                }
            }
        }
    }
