package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 银联预支付信息：payStr为交给银联支付插件的交易流水号
 */
public class UnionPayPrePayInfoRes extends BaseRes {

	@Expose
	private String payStr;

	public String getPayStr() {
		return payStr;
	}
}
