/*
 * Request carrying one value, excProductPoint, held as a String so that the caller formats the
 * amount; the setter stores it unchanged.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * @Description 判断是否有足够的妈妈币
 */


public class CheckPointEnoughReq extends BaseReq {
	
	
	private String excProductPoint;

	public String getExcProductPoint() {
		return excProductPoint;
	}

	public void setExcProductPoint(String excProductPoint) {
		this.excProductPoint = excProductPoint;
	}
	
	
	
}
