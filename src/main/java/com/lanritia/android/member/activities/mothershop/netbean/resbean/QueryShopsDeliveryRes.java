/*
 * Response carrying a shopList of QueryShopsDeliveryResBean entries; the setter keeps the given
 * list and the getter returns that same instance, or null if it was never set.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.QueryShopsDeliveryResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class QueryShopsDeliveryRes extends BaseRes {
	@Expose
	private List<QueryShopsDeliveryResBean> shopList;

	public List<QueryShopsDeliveryResBean> getShopList() {
		return shopList;
	}

	public void setShopList(List<QueryShopsDeliveryResBean> shopList) {
		this.shopList = shopList;
	}

}
