/*
 * Exposed string fields for a signed order response: the source data, its signed form and the
 * signature type. The response parser fills them, and callers read them back through the
 * accessors.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 生成支付宝订单并签名
 * 
 */
public class EncodeALiOrderRes extends BaseRes {

	@Expose
	private String signType;// 签名方式

	/**
	 * The signed and unsigned payloads are kept side by side, so a caller can pass on the signed
	 * value while still seeing the data it was made from.
	 */
	@Expose
	private String signedData;
	@Expose
	private String sourceData;

	public String getSignedData() {
		return signedData;
	}

	public void setSignedData(String signedData) {
		this.signedData = signedData;
	}

	public String getSourceData() {
		return sourceData;
	}

	public void setSourceData(String sourceData) {
		this.sourceData = sourceData;
	}

	public String getSignType() {
		return this.signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

}
