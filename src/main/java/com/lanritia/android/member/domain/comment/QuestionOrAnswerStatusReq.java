/*
 * Status request naming a question by quesId and an answer by answerId, both strings null until
 * set.
 */
package com.lanritia.android.member.domain.comment;

import com.lanritia.android.member.domain.base.BaseReq;

public class QuestionOrAnswerStatusReq extends BaseReq {
	private String quesId;
	private String answerId;

	public void setQuesId(String quesId) {
		this.quesId = quesId;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}
}
