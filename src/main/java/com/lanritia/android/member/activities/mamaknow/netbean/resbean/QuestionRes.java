/*
 * Response for a question's detail; Y_Question.fromQuestionBean converts the contained bean and
 * returns null when it is missing.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.QuestionBean;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * <p>内容摘要： 问题详细响应类</p>
 */
public class QuestionRes extends BaseRes {

    /**
     * 问题详细
     */
    @Expose
    private QuestionBean questionBean;

    public QuestionBean getQuestionBean() {
        return questionBean;
    }

    public void setQuestionBean(QuestionBean questionBean) {
        this.questionBean = questionBean;
    }

}
