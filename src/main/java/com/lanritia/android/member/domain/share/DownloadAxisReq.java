/*
 * Paged request with int pageNo and pageSize, an otherUid and a minTimeStr.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

public class DownloadAxisReq extends BaseReq {
	/**
	 * The paging fields are ints, so left unset they are 0, unlike the string fields, which stay
	 * null.
	 */
	private int pageNo;
	private int pageSize;
	private String otherUid;
	private String minTimeStr;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setOtherUid(String otherUid) {
		this.otherUid = otherUid;
	}

	public void setMinTimeStr(String minTimeStr) {
		this.minTimeStr = minTimeStr;
	}
}
