/*
 * Request that checks a receipt for points using its serial number and anti-counterfeit code, and
 * refuses to validate while either is missing.
 */
package com.lanritia.android.member.domain.point;

import android.text.TextUtils;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 获取积分Request
 */
public class PointVerifyReq extends BaseReq {

    /**
     * 小票的防伪码
     */
    private String security;

    /**
     * 序列号
     */
    private String serial;

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * Runs the BaseReq checks first and returns false at once if they fail, leaving res as the
     * base set it. It then tests serial before security, so when both are empty the message asks
     * for the serial number. Both failures use code "161" and differ only in the desc text.
     */
    @Override
    public boolean validate(BaseRes res) {
        if (super.validate(res)) {

            // TextUtils.isEmpty catches null and zero-length strings only, so a value of spaces
            // passes.
            if (TextUtils.isEmpty(serial)) {
                res.setCode("161");
                res.setDesc("请输入序列号");
                return false;
            }
            if (TextUtils.isEmpty(security)) {
                res.setCode("161");
                res.setDesc("请输入防伪码");
                return false;
            }
            return true;
        }
        return false;
    }

}
