/*
 * Response holding one integer; because the field is a primitive int, a reply that omits it leaves
 * the value at 0 rather than null.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * <p>内容摘要： 数值响应类</p>
 */
public class IntegerRes extends BaseRes {

    /**
     * 数值
     */
    @Expose
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

}
