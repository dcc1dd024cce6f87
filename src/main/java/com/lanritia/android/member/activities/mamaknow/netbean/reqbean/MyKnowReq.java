/*
 * Adds one paging cursor, minQuesId, to BaseReq; it stays null until set, and Gson by default
 * leaves null fields out of the JSON.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： MAMAKnow，问答中心基本分页类 </p>
 */
public class MyKnowReq extends BaseReq {

    /**
     * 最小的提问问题id
     */
    @Expose
    private String minQuesId;

    public String getMinQuesId() {
        return minQuesId;
    }

    public void setMinQuesId(String minQuesId) {
        this.minQuesId = minQuesId;
    }

}
