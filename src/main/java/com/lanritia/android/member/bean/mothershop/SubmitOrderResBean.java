/*
 * Holds an order code, a payment style name, a total price and a delivery value, all Strings with
 * getters and setters. Being Serializable with a fixed serialVersionUID, it can be passed in an
 * Intent. allPrice stays text and must be parsed before any arithmetic.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class SubmitOrderResBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String orderCode;
	@Expose
	private String payStyleName;
	@Expose
	private String allPrice;
	@Expose
	private String delivery;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getPayStyleName() {
		return payStyleName;
	}

	public void setPayStyleName(String payStyleName) {
		this.payStyleName = payStyleName;
	}

	public String getAllPrice() {
		return allPrice;
	}

	public void setAllPrice(String allPrice) {
		this.allPrice = allPrice;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

}
