/*
 * Comment details request for one shareId; pageNo and pageSize are strings here, alongside
 * maxTimeStr, and all four are null until set.
 */
package com.lanritia.android.member.domain.comment;

import com.lanritia.android.member.domain.base.BaseReq;

public class CommentDetailsReq extends BaseReq {
	private String shareId;
	private String pageNo;
	private String pageSize;
	private String maxTimeStr;

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setMaxTimeStr(String maxTimeStr) {
		this.maxTimeStr = maxTimeStr;
	}
}
