/*
 * Request naming questionId and a point amount, each with a getter and setter.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class ExchangeListenVoiceReq extends BaseReq {
	@Expose
	private String questionId;
	/**
	 * An int, so an unset point reads as 0 rather than null.
	 */
	@Expose
	private int point;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

}
