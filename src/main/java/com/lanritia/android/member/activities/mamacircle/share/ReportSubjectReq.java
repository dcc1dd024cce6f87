/*
 * Adds a share id and an inform type to the fields inherited from BaseReq; both are set only
 * through setters.
 */
package com.lanritia.android.member.activities.mamacircle.share;

import com.lanritia.android.member.domain.base.BaseReq;

public class ReportSubjectReq extends BaseReq {
	private String shareId;
	private String informType;

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public void setInformType(String informType) {
		this.informType = informType;
	}
}
