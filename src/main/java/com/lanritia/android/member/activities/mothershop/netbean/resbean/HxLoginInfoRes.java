/*
 * Response that is read-only after deserialization: customerId, mcCustomerId and password have
 * getters but no setters.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class HxLoginInfoRes extends BaseRes {

	/**
	 * Fixed serialization version; keep it unchanged when fields change.
	 */
	private static final long serialVersionUID = -8478964452899252596L;

	@Expose
	private String customerId;

	public String getCustomerId() {
		return customerId;
	}

	public String getMcCustomerId() {
		return mcCustomerId;
	}

	public String getPassword() {
		return password;
	}

	@Expose
	private String mcCustomerId;
	
	@Expose
	private String password;

}
