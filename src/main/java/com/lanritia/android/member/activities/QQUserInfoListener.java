/*
 * Adds no behaviour of its own; the QQ login listener's result handling is reused for the
 * user-info request.
 */
package com.lanritia.android.member.activities;

/**
 * QQ 授权后获取用户信息的结果监听：空结果和错误按登录结果一样提示
 */
class QQUserInfoListener extends QQLoginListener {

    QQUserInfoListener(ThirdPartyLoginActivity activity) {
        super(activity);
    }
}
