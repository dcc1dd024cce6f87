/*
 * Request extending BaseReq with a Gson-exposed specialId and orderType; specialId can be read
 * back, while orderType can only be set.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class SpecialSalesPrdListReq extends BaseReq {
	@Expose
	private String specialId;
	@Expose
	private String orderType;

	public String getSpecialId() {
		return specialId;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

}
