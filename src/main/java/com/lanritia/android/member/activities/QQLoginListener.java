/*
 * Handles the Tencent SDK's login or bind result. A null or empty JSON response shows a
 * login-failed alert, and any other response goes to onLoginSuccess, which is empty here, so only
 * a subclass override acts on it. An error shows a toast with uiError.c and, as on cancel,
 * dismisses the BitmapDownloader dialog.
 */
package com.lanritia.android.member.activities;

import android.content.Context;

import com.lanritia.android.member.util.BitmapDownloader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import com.lanritia.android.member.util.ToastUtil;
/**
 * 登陆或绑定的结果监听器
 */
class QQLoginListener implements IUiListener {
    final ThirdPartyLoginActivity activity;

    QQLoginListener(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        if (null == response) {
            BitmapDownloader.showAlertDialog((Context) activity, "返回为空", "登录失败");
            return;
        }
        // A response that is not a JSONObject throws ClassCastException here.
        JSONObject jsonResponse = (JSONObject) response;
        if (null != jsonResponse && jsonResponse.length() == 0) {
            BitmapDownloader.showAlertDialog((Context) activity, "返回为空", "登录失败");
            return;
        }

        onLoginSuccess((JSONObject) response);
    }

    protected void onLoginSuccess(JSONObject response) {

    };

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showShortToast("onError: " + uiError.c, activity);
        BitmapDownloader.dismissDialog();
    }

    @Override
    public void onCancel() {
        BitmapDownloader.dismissDialog();
    }
}
