/*
 * Clears the coupon held by the UserInfo singleton by setting it to null. The payload is only
 * logged and no callback is invoked.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.LogUtil;

/**
* 移除优惠券
 */
public class HandlerRemoveCoupon implements H5Handler{
    private static final String TAG = "HandlerRemoveCoupon";

    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        LogUtil.info(TAG, "H5-json:" + json);

        UserInfo.getInstance(hostActivity).setCoupon(null);
    }
}
