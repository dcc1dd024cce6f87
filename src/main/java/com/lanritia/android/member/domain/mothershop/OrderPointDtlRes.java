/*
 * Response with a String amount and a list of OrderPointDtlResBean entries, both marked @Expose
 * for Gson. Neither field has an initializer, so a list that is never set reads back as null
 * rather than empty.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.json.OrderPointDtlResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class OrderPointDtlRes extends BaseRes{

	@Expose
	private String amount;
	
	@Expose
	private List<OrderPointDtlResBean> orderPointDtls;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public List<OrderPointDtlResBean> getOrderPointDtls() {
		return orderPointDtls;
	}

	public void setOrderPointDtls(List<OrderPointDtlResBean> orderPointDtls) {
		this.orderPointDtls = orderPointDtls;
	}
	
}
