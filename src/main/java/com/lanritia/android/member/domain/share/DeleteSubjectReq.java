/*
 * Request holding one shareId, readable back through getShareId as well as settable.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

public class DeleteSubjectReq extends BaseReq {
	private String shareId;

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
}
