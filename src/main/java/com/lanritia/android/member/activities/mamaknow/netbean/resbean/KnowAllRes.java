/*
 * Fields are filled from the server reply and have getters only; Y_Question.fromKnowAll turns the
 * two lists into one list with the recommended entries marked, and a null list there contributes
 * nothing.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.QuestionSimpleBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 问答首页列表：推荐问题与全部问题，serverTime用于分页
 */
public class KnowAllRes extends BaseRes {
	@Expose
	private List<QuestionSimpleBean> recommendQuestionList;
	@Expose
	private List<QuestionSimpleBean> allQuestionList;
	@Expose
	private String serverTime;

	public List<QuestionSimpleBean> getRecommendQuestionList() {
		return recommendQuestionList;
	}

	public List<QuestionSimpleBean> getAllQuestionList() {
		return allQuestionList;
	}

	public String getServerTime() {
		return serverTime;
	}
}
