/*
 * Response carrying the reply list for an answer's detail view; the list is a plain Gson-bound
 * field that stays null when the server omits it, so readers must check before iterating.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.AnswerCommentBean;
import com.lanritia.android.member.domain.base.BaseRes;
import java.util.List;

/**
 * <p>内容摘要： 回答详细(回复列表)响应类</p>
 */
public class AnswerCommentRes extends BaseRes {

    /**
     * 回复列表
     */
    @Expose
    private List<AnswerCommentBean> answerCommentList;

    public List<AnswerCommentBean> getAnswerCommentList() {
        return answerCommentList;
    }

    public void setAnswerCommentList(List<AnswerCommentBean> answerCommentList) {
        this.answerCommentList = answerCommentList;
    }

}
