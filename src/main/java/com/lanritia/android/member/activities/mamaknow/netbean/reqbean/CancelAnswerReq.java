package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class CancelAnswerReq extends BaseReq {
	private String answerId;
	private String uid;

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
