/*
 * Request holding the course id in cid, with both a getter and a setter.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class BravoCourseReq extends BaseReq {

	/**
	 * 点赞课程的id
	 */
	private String cid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
