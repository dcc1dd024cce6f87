/*
 * Request for self-service point registration while shopping. It is built from a terminal code,
 * the receipt's anti-counterfeit code, and the merchant's longitude and latitude as strings.
 */
package com.lanritia.android.member.domain.point;

import android.text.TextUtils;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 自主积分购物request
 */
public class SelfRegPointReq extends BaseReq {

    /**
     * 终端号
     */
    private String termCode;

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    /**
     * These accessors sit above the secCode declaration; Java allows members in any order, so this
     * has no effect.
     */
    public String getSecCode() {
        return secCode;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    /**
     * 小票上的防伪码
     */
    private String secCode;

    /**
     * 商家定位经度
     */
    private String longitude;

    /**
     * 商家定位纬度
     */
    private String latitude;


    /**
     * The coordinates are kept as strings with no format or range check, and validate ignores
     * them, so empty values pass.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Beyond BaseReq's checks, only secCode is required; termCode, longitude and latitude may be
     * empty. A missing code sets "161" with the same anti-counterfeit message that PointVerifyReq
     * uses. Null and empty strings both fail, but spaces pass.
     */
    @Override
    public boolean validate(BaseRes res) {
        if (super.validate(res)) {

            if (TextUtils.isEmpty(secCode)) {
                res.setCode("161");
                res.setDesc("请输入防伪码");
                return false;
            }
            return true;
        }

        return false;
    }

}
