/*
 * Request for pre-order campaign information, made of a product detail JSON string and a source
 * code.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 优惠信息查询接口
 */
public class PreOrderCampaignInfoReq extends BaseReq {

	private String preOrderProdJsonDetail;
	private String srcCode = "0";

	public String getPreOrderProdJsonDetail() {
		return this.preOrderProdJsonDetail;
	}

	public void setPreOrderProdJsonDetail(String preOrderProdJsonDetail) {
		this.preOrderProdJsonDetail = preOrderProdJsonDetail;
	}

	public String getSrcCode() {
		// Null is replaced by "0" only when the value is read. The setter still stores null, and
		// this getter is what hides it.
		return srcCode == null ? "0" : srcCode;
	}

	public void setSrcCode(String srcCode) {
		this.srcCode = srcCode;
	}

}
