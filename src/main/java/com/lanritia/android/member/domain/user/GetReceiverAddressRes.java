/*
 * Read-only response with a receiver, a full address, its province and city, and a mobile, all
 * strings.
 */
package com.lanritia.android.member.domain.user;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class GetReceiverAddressRes extends BaseRes {
	@Expose
	private String receiver;
	@Expose
	private String address;
	/**
	 * Province and city are separate from address; concatenating an absent field into a display
	 * string prints the text null.
	 */
	@Expose
	private String addressProvince;
	@Expose
	private String addressCity;
	@Expose
	private String mobile;

	public String getReceiver() {
		return receiver;
	}

	public String getAddress() {
		return address;
	}

	public String getAddressProvince() {
		return addressProvince;
	}

	public String getAddressCity() {
		return addressCity;
	}

	public String getMobile() {
		return mobile;
	}
}
