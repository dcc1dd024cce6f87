/*
 * Request parameters for one question's detail, added to BaseReq: the question id plus pageSize
 * and minAnswerId, which bound how many answers come back and from which id.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 问题详细请求类</p>
 */
public class QuestionDetailReq extends BaseReq {

    /**
     * 每次请求的最大答案条数
     */
    @Expose
    private String pageSize;
    /**
     * 最小的答案id
     */
    @Expose
    private String minAnswerId;
    /**
     * 问题id
     */
    @Expose
    private String quesId;

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }


    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * minAnswerId is text; nothing here checks it against quesId or against the ids already
     * loaded.
     */
    public String getMinAnswerId() {
        return minAnswerId;
    }

    public void setMinAnswerId(String minAnswerId) {
        this.minAnswerId = minAnswerId;
    }

}
