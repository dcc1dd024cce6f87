/*
 * Adds one orderCode field, with plain accessors, to the fields inherited from BaseReq.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 查询银联手机支付信息
 */
public class UnionPayReq extends BaseReq {

	private String orderCode;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
}
