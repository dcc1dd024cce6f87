/*
 * Category product request by crmCategoryId and code, paged through int pageNo and pageSize that
 * stay 0 until set; all four fields are write-only.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class CategoryProdReq extends BaseReq {
	private String crmCategoryId;
	private String code;
	private int pageNo;
	private int pageSize;

	public void setCrmCategoryId(String crmCategoryId) {
		this.crmCategoryId = crmCategoryId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
