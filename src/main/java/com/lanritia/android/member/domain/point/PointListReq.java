/*
 * Paged query with pageNo, pageSize and start and end times, all passed as strings.
 */
package com.lanritia.android.member.domain.point;

import com.lanritia.android.member.domain.base.BaseReq;

public class PointListReq extends BaseReq {
	/**
	 * Paging values are strings, so numbers must be converted, for example with String.valueOf(2),
	 * before being set.
	 */
	private String pageNo;
	private String pageSize;
	private String startTimeStr;
	private String endTimeStr;

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}
}
