package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class InformReq extends BaseReq {
	private String informType;
	private String informReason;
	private String informId;

	public void setInformType(String informType) {
		this.informType = informType;
	}

	public void setInformReason(String informReason) {
		this.informReason = informReason;
	}

	public void setInformId(String informId) {
		this.informId = informId;
	}
}
