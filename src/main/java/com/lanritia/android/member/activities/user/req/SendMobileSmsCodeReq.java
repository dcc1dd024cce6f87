/*
 * Request for sending an SMS code. InputBlock fills it with the mobile number, the type as a
 * decimal string and the image code typed by the user.
 */
package com.lanritia.android.member.activities.user.req;

import com.lanritia.android.member.domain.base.BaseReq;

public class SendMobileSmsCodeReq extends BaseReq {
	private String mobile;
	private String type;
	private String picCode;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPicCode(String picCode) {
		this.picCode = picCode;
	}
}
