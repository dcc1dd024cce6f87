/*
 * Request that submits an exchange. Setters fill in the anti-counterfeit code, order number,
 * serial number, terminal code and ufCode, which travel on top of whatever BaseReq holds. Unlike
 * PointVerifyReq and SelfRegPointReq, it does not override validate, so BaseReq's own checks are
 * all that apply and any field may be left null.
 */
package com.lanritia.android.member.domain.point;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 提交兑换请求
 *
 */
public class ExPointForOrdPrdReq extends BaseReq {

    /**
     * 防伪码
     */
    private String securityCode;

    /**
     * 订单号
     */
    private String ordCode;

    /**
     * serialNum and termCode share their names with fields in PrdPointRes.
     */
    private String serialNum;
    private String termCode;
    private String ufCode;

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getUfCode() {
        return ufCode;
    }

    public void setUfCode(String ufCode) {
        this.ufCode = ufCode;
    }

    public String getOrdCode() {
        return ordCode;
    }

    public void setOrdCode(String ordCode) {
        this.ordCode = ordCode;
    }
}
