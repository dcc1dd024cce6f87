/*
 * Groups a named list of QueryProdsDeliveryBean entries; QueryProdsPayAndDeliveryRes holds one
 * instance as its delivery part. Neither field has an initializer, so both getters return null
 * until assigned.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class QueryProdsDeliveryWraper implements Serializable{
	
	private static final long serialVersionUID = 5403564608166445898L;
	
	@Expose
	private List<QueryProdsDeliveryBean> skuDeliveryList;
	
	@Expose
	private String name;

	public List<QueryProdsDeliveryBean> getSkuDeliveryList() {
		return skuDeliveryList;
	}

	public void setSkuDeliveryList(List<QueryProdsDeliveryBean> skuDeliveryList) {
		this.skuDeliveryList = skuDeliveryList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
}
