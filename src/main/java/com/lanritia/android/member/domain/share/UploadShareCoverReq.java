/*
 * Request carrying an updatedTime string and a short filterFlag, which is 0 when setFilterFlag is
 * never called.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

public class UploadShareCoverReq extends BaseReq {
	private String updatedTime;
	private short filterFlag;

	public void setUpdatedTime(String updatedTime) {
		this.updatedTime = updatedTime;
	}

	public void setFilterFlag(short filterFlag) {
		this.filterFlag = filterFlag;
	}
}
