/*
 * Response holding two string lists, one of pay types and one of delivery types. Gson leaves a
 * list null when the JSON lacks it, so callers must check before iterating.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 母婴店支持的付款方式和收货方式
 */
public class PreOrderShopInfoRes extends BaseRes {

	@Expose
	private List<String> payTypes;
	@Expose
	private List<String> deliverTypes;

	public List<String> getPayTypes() {
		return payTypes;
	}

	public List<String> getDeliverTypes() {
		return deliverTypes;
	}
}
