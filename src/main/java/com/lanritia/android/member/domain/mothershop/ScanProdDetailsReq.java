/*
 * Request carrying a single barCode string, set through its only setter.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class ScanProdDetailsReq extends BaseReq {
	private String barCode;

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}
}
