/*
 * Adds a question id and a uid to BaseReq, both as Strings with plain accessors.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class CancelQuestionReq extends BaseReq {

    /**
     * 问题id
     */
    @Expose
    private String quesId;
    /**
     * uid is a String here, so a numeric user id must be turned into text before it is set.
     */
    @Expose
    private String uid;

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
