/*
 * Paged request whose paging fields are named pageNum and pageSize and are held as strings.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class AppendPageInfosReq extends BaseReq {
	private String pageNum;
	private String pageSize;

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
