/*
 * Receives the results of QQ authorization requests and moves each one onto the UI thread with
 * runOnUiThread before touching the activity. On code "100" it saves the returned open id, asks
 * QqAuthManager for the user's info through a QQUserInfoListener, and reports a successful auth
 * result; any other code, or an exception, is only shown as a toast.
 */
package com.lanritia.android.member.activities;

import android.widget.Toast;

import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.QQShareListener;
import com.lanritia.android.member.thirdparty.outwardWeibo.qq.QQGetOpenIdRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.qq.QQPlatformException;
import com.lanritia.android.member.thirdparty.outwardWeibo.qq.QqAuthManager;

// 获得授权信息回调
class QQLoginCallback implements QQShareListener {
    final ThirdPartyLoginActivity activity;

    QQLoginCallback(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final QQPlatformException e) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These four status codes get a fixed authorization-expired message; every other
                // code is shown by its number.
                if (e.getStatusCode() == 100013
                        || e.getStatusCode() == 100014
                        || e.getStatusCode() == 100015
                        || e.getStatusCode() == 100016) {
                    // 需要提示用户重新登录的错误代码
                    Toast.makeText(activity, "授权已失效", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "发生异常:" + e.getStatusCode(), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public void onComplete(final OutwardBaseRes baseRes) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String code = baseRes.getCode();

                if (!code.equals("100")) {

                    Toast.makeText(activity.getApplicationContext(), code + ":" + baseRes.getDesc(), Toast.LENGTH_LONG)
                            .show();
                } else {
                    // On code "100" the response is cast to QQGetOpenIdRes; a response of any
                    // other type would throw ClassCastException here.
                    QQGetOpenIdRes qqGetOpenIdRes = (QQGetOpenIdRes) baseRes;
                    String openId = qqGetOpenIdRes.getOpenid();
                    activity.qqAuthInfo.saveOpenId(openId);
                    String uid = activity.qqAuthInfo.getUid();
                    // 获取用户信息
                    QqAuthManager.getInstance().requestUserInfo(uid, new QQUserInfoListener(activity));
                    // The success result is reported right after the user-info request is sent,
                    // without waiting for that request to finish.
                    activity.onAuthResult(true, 20);
                }
            }

        });
    }

}
