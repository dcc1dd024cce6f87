/*
 * Request for saving a vaccination record. str carries the record serialised as JSON by the
 * caller.
 */
package com.lanritia.android.member.activities.vaccine.bean.req;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 录入接种：str 为接种记录（VaccineListRes.Vaccine）的 json
 */
public class SaveVaccineReq extends BaseReq {

	private String str;

	public void setStr(String str) {
		this.str = str;
	}

}
