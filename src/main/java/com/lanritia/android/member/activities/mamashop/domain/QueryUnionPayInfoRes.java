/*
 * Response extending BaseRes with a single Gson-exposed result string and no setter.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 银联手机支付信息：result为交给银联支付插件的交易流水号
 */
public class QueryUnionPayInfoRes extends BaseRes {

	@Expose
	private String result;

	public String getResult() {
		return result;
	}
}
