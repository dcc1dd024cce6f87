/*
 * Response holding a payment state, the strings needed to start a WeChat payment, and three
 * constants for the state values.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 微信预支付信息：payState为未支付时用其余字段调起微信支付
 */
public class WXPrePayInfoRes extends BaseRes {
	/**
	 * Null when the key is absent; writing PAY_STATUS_NOT_PAY.equals(payState) avoids the
	 * NullPointerException that payState.equals(...) would throw.
	 */
	@Expose
	private String payState;
	@Expose
	private String partnerId;
	@Expose
	private String prepayId;
	@Expose
	private String nonceStr;
	@Expose
	private String timeStamp;
	@Expose
	private String packageStr;
	@Expose
	private String sign;

	/**
	 * payState的取值，用equals比较
	 */
	public static final String PAY_STATUS_NOT_PAY = "0";

	public static final String PAY_STATUS_HAS_PAY = "1";

	/**
	 * A payState matching none of the three constants, including null, fails every equals check,
	 * so callers need a default branch.
	 */
	public static final String PAY_STATUS_NEED_CHECK_STATUS = "2";

	public String getPayState() {
		return payState;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getPackageStr() {
		return packageStr;
	}

	public String getSign() {
		return sign;
	}
}
