/*
 * Request holding one popWinType string; the field is package-private, so code in the same package
 * can also set it directly.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class GetPopWinReq extends BaseReq {

	String popWinType;

	public String getPopWinType() {
		return popWinType;
	}

	public void setPopWinType(String popWinType) {
		this.popWinType = popWinType;
	}

}
