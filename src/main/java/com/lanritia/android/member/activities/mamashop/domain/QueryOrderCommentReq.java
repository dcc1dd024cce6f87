/*
 * Request naming one order by its id, a Gson-exposed string that stays null until set.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class QueryOrderCommentReq extends BaseReq {
	@Expose
	private String ordId;

	public String getOrdId() {
		return ordId;
	}

	public void setOrdId(String ordId) {
		this.ordId = ordId;
	}

}
