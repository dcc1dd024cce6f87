/*
 * Request carrying an order code and a payment type code. Both start null, and the setters store
 * values as given, with no checks.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 生成支付宝订单并签名的请求
 */
public class EncodeALiOrderReq extends BaseReq {

	private String orderCode;
	private String paytypeCode;// 支付方式编码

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
