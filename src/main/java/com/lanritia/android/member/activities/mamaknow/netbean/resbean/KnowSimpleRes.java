/*
 * Plain question-list response; KnowRes extends it, and Y_Question.fromKnowRes converts its list,
 * treating a null response or a null list as empty.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.QuestionSimpleBean;
import com.lanritia.android.member.domain.base.BaseRes;
import java.util.List;

/**
 * <p>内容摘要： 问题列表响应类</p>
 */
public class KnowSimpleRes extends BaseRes {

    /**
     * 问题列表
     */
    @Expose
    private List<QuestionSimpleBean> questionList;

    public List<QuestionSimpleBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionSimpleBean> questionList) {
        this.questionList = questionList;
    }

}
