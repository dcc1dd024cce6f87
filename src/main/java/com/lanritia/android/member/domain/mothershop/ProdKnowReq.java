/*
 * Request carrying one id that can be both set and read back; it is the only request class here
 * whose field carries @Expose.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class ProdKnowReq extends BaseReq {
	@Expose
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
