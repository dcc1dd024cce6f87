/*
 * Request carrying an order id and a product id. Both are write-only here, because the class has
 * only setters.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

public class QueryPrdCommentReq extends BaseReq {
	private String ordId;
	private String prdId;

	public void setOrdId(String ordId) {
		this.ordId = ordId;
	}

	public void setPrdId(String prdId) {
		this.prdId = prdId;
	}
}
