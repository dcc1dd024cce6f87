/*
 * Request fields for checking an online payment: order id, order code and payment type code. Each
 * stays null until its setter runs, and the setters store values without checks, so callers choose
 * which identifier to fill.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 查询在线支付状态：按订单id或订单编码查询
 */
public class CheckPayStatusReq extends BaseReq {

	private String orderId;
	private String orderCode;
	private String paytypeCode;// 支付方式编码

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getPaytypeCode() {
		return paytypeCode;
	}

	public void setPaytypeCode(String paytypeCode) {
		this.paytypeCode = paytypeCode;
	}
}
