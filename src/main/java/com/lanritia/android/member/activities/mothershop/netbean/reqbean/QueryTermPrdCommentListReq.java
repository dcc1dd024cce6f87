/*
 * Request extending BaseReq with a productId and a termCode, each set through a write-only setter.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class QueryTermPrdCommentListReq extends BaseReq {
	private String productId;
	private String termCode;

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
}
