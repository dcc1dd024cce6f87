/*
 * Paged task request; pageNo and pageSize are held as strings and stay null until set.
 */
package com.lanritia.android.member.domain.growingvalue;

import com.lanritia.android.member.domain.base.BaseReq;

public class GrowingTaskReq extends BaseReq {
	private String pageNo;
	private String pageSize;

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
