/*
 * Callback pair for QQ requests: a response on success, or a QQPlatformException that carries the
 * platform's error code.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo;

import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.qq.QQPlatformException;

/**
 * QQ平台(登录、分享)请求的结果
 */
public interface QQShareListener {

	void onComplete(OutwardBaseRes res);

	void onError(QQPlatformException e);
}
