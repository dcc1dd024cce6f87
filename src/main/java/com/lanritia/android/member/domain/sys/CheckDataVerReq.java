/*
 * Request carrying a verNo string, set through the only setter.
 */
package com.lanritia.android.member.domain.sys;

import com.lanritia.android.member.domain.base.BaseReq;

public class CheckDataVerReq extends BaseReq {
	private String verNo;

	public void setVerNo(String verNo) {
		this.verNo = verNo;
	}
}
