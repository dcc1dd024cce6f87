package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 采纳答案请求类</p>
 */
public class RecommendAnswerReq extends BaseReq {

    /**
     * 回答id
     */
    @Expose
    private String answerId;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

}
