/*
 * Request for shop information, carrying only a terminal code.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 展示母婴店信息
 */
public class PreOrderShopInfoReq extends BaseReq {

	/**
	 * Identifies the shop whose information is asked for; it is null until set.
	 */
	private String termCode;

	public String getTermCode() {
		return this.termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

}
