/*
 * Request body for one page of the member's coupons. Source code, page number and page size are
 * all set as strings, and there are no getters.
 */
package com.lanritia.android.member.activities.card.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class QueryMyCouponsReq extends BaseReq {
	private String srcCode;
	private String pageNo;
	private String pageSize;

	public void setSrcCode(String srcCode) {
		this.srcCode = srcCode;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
