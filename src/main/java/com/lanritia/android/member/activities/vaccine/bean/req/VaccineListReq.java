/*
 * Request object that adds one kid id, with its getter and setter, to whatever BaseReq already
 * carries.
 */
package com.lanritia.android.member.activities.vaccine.bean.req;

import com.lanritia.android.member.domain.base.BaseReq;

public class VaccineListReq extends BaseReq {
	
	private String kidId;

	public String getKidId() {
		return kidId;
	}

	public void setKidId(String kidId) {
		this.kidId = kidId;
	}

}
