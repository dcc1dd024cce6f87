/*
 * Adds a single question id, quesId, to BaseReq; it is a String and stays null until setQuesId is
 * called.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class FollowQuestionReq extends BaseReq {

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

}
