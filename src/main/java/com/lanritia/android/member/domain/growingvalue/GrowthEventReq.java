/*
 * Paged growth event request for one uid; uid, pageNo and pageSize are all strings with setters
 * only.
 */
package com.lanritia.android.member.domain.growingvalue;

import com.lanritia.android.member.domain.base.BaseReq;

public class GrowthEventReq extends BaseReq {
	private String uid;
	private String pageNo;
	private String pageSize;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
