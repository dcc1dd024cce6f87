/*
 * Response giving a product's name and points along with a serial number and terminal code, all as
 * strings.
 */
package com.lanritia.android.member.domain.point;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 根据产品ID获取产品积分
 */
public class PrdPointRes extends BaseRes {

    @Expose
    private String prdName; // 产品名称
    /**
     * Points come as a string, not a number, and need parsing before arithmetic.
     */
    @Expose
    private String prdPoint;// 产品积分
    @Expose
    private String serialNum; // 序号
    @Expose
    private String termCode; // 终端号

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getPrdPoint() {
        return prdPoint;
    }

    public void setPrdPoint(String prdPoint) {
        this.prdPoint = prdPoint;
    }

    /**
     * The accessors use the shorter seriNum while the field stays serialNum; Gson maps by field
     * name, so the JSON key is serialNum.
     */
    public String getSeriNum() {
        return serialNum;
    }

    public void setSeriNum(String seriNum) {
        this.serialNum = seriNum;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }
}
