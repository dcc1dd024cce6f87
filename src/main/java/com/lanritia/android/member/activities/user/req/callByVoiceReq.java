/*
 * Request holding a mobile number and a security string, both set through setters and never read
 * in this class.
 */
package com.lanritia.android.member.activities.user.req;

import com.lanritia.android.member.domain.base.BaseReq;

public class callByVoiceReq extends BaseReq {
	private String mobile;
	private String security;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setSecurity(String security) {
		this.security = security;
	}
}
