/*
 * Search request with a key, termCode and typeId, each set through its own setter; any field left
 * unset stays null, as no defaults are assigned.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class GoodsSearchReq extends BaseReq {
	private String key;
	private String termCode;
	private String typeId;

	public void setKey(String key) {
		this.key = key;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
