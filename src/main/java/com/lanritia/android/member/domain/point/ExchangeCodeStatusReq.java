/*
 * Request carrying one exchangeCode string, set through setExchangeCode and not readable back
 * through this class.
 */
package com.lanritia.android.member.domain.point;

import com.lanritia.android.member.domain.base.BaseReq;

public class ExchangeCodeStatusReq extends BaseReq {
	private String exchangeCode;

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}
}
