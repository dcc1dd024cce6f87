/*
 * Request that carries a single pvdata string alongside the base request fields.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseReq;

public class UploadPVReq extends BaseReq {
	private String pvdata;

	public String getPvdata() {
		return pvdata;
	}

	public void setPvdata(String pvdata) {
		this.pvdata = pvdata;
	}
}
