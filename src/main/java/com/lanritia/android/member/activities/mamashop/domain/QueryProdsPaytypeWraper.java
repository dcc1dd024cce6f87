/*
 * Mirrors QueryProdsDeliveryWraper for payment: a name plus a list of QueryProdsPaytypeBean
 * groups, referenced from QueryProdsPayAndDeliveryRes. The list has no initializer and reads null
 * until assigned.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class QueryProdsPaytypeWraper implements Serializable{

	private static final long serialVersionUID = -6552041000996081190L;

	@Expose
	private List<QueryProdsPaytypeBean> skuPaytypeList;
	
	@Expose
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<QueryProdsPaytypeBean> getSkuPaytypeList() {
		return skuPaytypeList;
	}

	public void setSkuPaytypeList(List<QueryProdsPaytypeBean> skuPaytypeList) {
		this.skuPaytypeList = skuPaytypeList;
	}
	
	
}
