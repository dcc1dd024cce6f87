/*
 * Request for calculating product points. It carries cart JSON, pre-order product JSON, a
 * privilege package JSON string, a type code, a coupon code, a source code and a card id, all as
 * strings behind plain accessors.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 计算商品积分接口
 */
public class PreOrderProductPointReq extends BaseReq {
	/**
	 * The cart JSON and the pre-order product JSON are kept in separate fields, and a caller sets
	 * whichever the call needs.
	 */
	private String jsonSppCarCtn;
	private String typeCode;
	private String jsonPrivilege;//特权包
	/**
	 * Starts as "0"; unlike PreOrderCampaignInfoReq, the getter here returns null if null was set.
	 */
	private String srcCode = "0";
	private String preOrderProdJsonDetail;
	private String couponCode;// 方案编号

	

	public String getJsonSppCarCtn() {
		return jsonSppCarCtn;
	}

	public void setJsonSppCarCtn(String jsonSppCarCtn) {
		this.jsonSppCarCtn = jsonSppCarCtn;
	}

	public String getJsonPrivilege() {
		return jsonPrivilege;
	}

	public void setJsonPrivilege(String jsonPrivilege) {
		this.jsonPrivilege = jsonPrivilege;
	}

	public String getSrcCode() {
		return this.srcCode;
	}

	public void setSrcCode(String srcCode) {
		this.srcCode = srcCode;
	}


	public String getPreOrderProdJsonDetail() {
		return this.preOrderProdJsonDetail;
	}

	public void setPreOrderProdJsonDetail(String preOrderProdJsonDetail) {
		this.preOrderProdJsonDetail = preOrderProdJsonDetail;
	}

	public String getTypeCode() {
		return this.typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getCouponCode() {
		return this.couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	/**
	 * cardId is declared after the other accessors but is an ordinary request field like the rest.
	 */
	private String cardId;
	
	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	
}
