/*
 * Product listing request filtered by temnCode and prodName; pageNo and pageSize are ints that
 * stay 0 until their setters are called.
 */
package com.lanritia.android.member.domain.card;

import com.lanritia.android.member.domain.base.BaseReq;

public class TemnProdsReq extends BaseReq {
	private String temnCode;
	private String prodName;
	private int pageNo;
	private int pageSize;

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
