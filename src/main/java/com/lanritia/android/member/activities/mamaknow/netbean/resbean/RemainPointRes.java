/*
 * Response with the user's remaining points as a string, returned unparsed and null when the reply
 * omits it.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * <p>内容摘要： 剩余积分响应类</p>
 */
public class RemainPointRes extends BaseRes {

    /**
     * 剩余积分
     */
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
