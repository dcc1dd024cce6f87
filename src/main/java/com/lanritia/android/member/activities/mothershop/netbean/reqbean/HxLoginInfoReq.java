/*
 * Request carrying customerId and system strings, set either through the two-argument constructor
 * or through the setters after the no-arg one.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class HxLoginInfoReq extends BaseReq {

	private String customerId;
	private String system;
	
	public HxLoginInfoReq(String customerId, String system) {
		super();
		this.customerId = customerId;
		this.system = system;
	}

	/**
	 * Leaves both fields null until the setters are called.
	 */
	public HxLoginInfoReq() {
	}

	public String getCustomerId() {
		return customerId;
	}
	
	public String getSystem() {
		return system;
	}
	
	public void setSystem(String system) {
		this.system = system;
	}
	
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	
}
