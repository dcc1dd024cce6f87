/*
 * Request carrying one product id, which stays null until setProductId is called; the value is not
 * validated.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 查询产品的前三条评论
 */
public class PrdCommentReq extends BaseReq {

	private String productId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
