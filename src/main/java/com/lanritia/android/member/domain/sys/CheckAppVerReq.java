/*
 * Request adding one text value, handOrAuto, to the base property request; this class adds no
 * check for it.
 */
package com.lanritia.android.member.domain.sys;

import com.lanritia.android.member.domain.base.BasePropertyReq;

public class CheckAppVerReq extends BasePropertyReq {
	private String handOrAuto;

	public String getHandOrAuto() {
		return handOrAuto;
	}

	public void setHandOrAuto(String handOrAuto) {
		this.handOrAuto = handOrAuto;
	}
}
