/*
 * Request parameters for a coupon selection call: cart content as a JSON string, a coupon code and
 * type code, a source code, a customer id and a shop code, all stored as strings behind plain
 * accessors.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

public class CouponSelectionsReq extends BaseReq {

	/**
	 * The cart JSON is read and written only through getProdJsonDetail and setProdJsonDetail, so
	 * callers use those names rather than the field name.
	 */
	private String jsonSppCarCtn;
	private String couponCode;// 方案编号
	private String typeCode; // 方案类型
								
	/**
	 * Starts as "0" so a request built without setSrcCode still carries a source code. The getter
	 * returns whatever was last set, including null.
	 */
	private String srcCode = "0";
	private String customerId;
	private String temnCode;// 用户所在母婴店

	public String getSrcCode() {
		return this.srcCode;
	}

	public void setSrcCode(String srcCode) {
		this.srcCode = srcCode;
	}

	public String getTemnCode() {
		return this.temnCode;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	public String getCustomerId() {
		return this.customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCouponCode() {
		return this.couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getProdJsonDetail() {
		return this.jsonSppCarCtn;
	}

	public void setProdJsonDetail(String prodJsonDetail) {
		this.jsonSppCarCtn = prodJsonDetail;
	}

	public String getTypeCode() {
		return this.typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

}
