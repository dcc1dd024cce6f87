/*
 * Detail request made of the inherited location plus terminalCode, which has a setter only.
 */
package com.lanritia.android.member.domain.babyshop;

/**
 * 母婴店详情：按门店编码查询
 */
public class ShopDetailedReq extends BabyShopBaseReq {

	private String terminalCode;

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}
}
