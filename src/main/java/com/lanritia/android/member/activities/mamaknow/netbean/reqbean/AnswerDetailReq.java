/*
 * Request parameters for one answer's detail, added to BaseReq: the answer id plus minAnswerId and
 * pageSize as Strings, mirroring the minAnswerId and pageSize pair in QuestionDetailReq.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 回答详细请求类</p>
 */
public class AnswerDetailReq extends BaseReq {

    /**
     * 回答id
     */
    @Expose
    private String answerId;
    @Expose
    private String minAnswerId;
    /**
     * Page size is text, e.g. "20", so it is sent as a JSON string rather than a number.
     */
    @Expose
    private String pageSize;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getMinAnswerId() {
        return minAnswerId;
    }

    public void setMinAnswerId(String minAnswerId) {
        this.minAnswerId = minAnswerId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

}
