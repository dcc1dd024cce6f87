/*
 * Order list request with int pageNo, pageSize and ordStatus; each is 0 until its setter is
 * called.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class GetMyOrderListReq extends BaseReq {
	private int pageNo;
	private int pageSize;
	private int ordStatus;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setOrdStatus(int ordStatus) {
		this.ordStatus = ordStatus;
	}
}
