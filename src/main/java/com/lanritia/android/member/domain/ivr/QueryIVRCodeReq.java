/*
 * Adds the encrypted mobile number, package-private and marked @Expose, to the base request for an
 * IVR code query.
 */
package com.lanritia.android.member.domain.ivr;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class QueryIVRCodeReq extends BaseReq {
    @Expose
    String encMobile;//加密后的手机号

    public String getEncMobile() {
        return encMobile;
    }

    public void setEncMobile(String encMobile) {
        this.encMobile = encMobile;
    }
}
