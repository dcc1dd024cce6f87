/*
 * Status check request naming an order by orderId and the payment type by paytypeCode, both
 * strings.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class CheckWeiXinPayStatusReq extends BaseReq {
	private String orderId;
	private String paytypeCode;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPaytypeCode(String paytypeCode) {
		this.paytypeCode = paytypeCode;
	}
}
