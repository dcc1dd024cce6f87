/*
 * Response holding a list of GroupBuyProductResBean, set and read by reference through a plain
 * setter and getter.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.GroupBuyProductResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * @Description 团购今日的商品列表
 */


public class QueryGroupBuyProductsRes extends BaseRes {
	
	
	private static final long serialVersionUID = 1L;
	/**
	 * No default list is assigned, so a response without this key leaves it null.
	 */
	@Expose
	private List<GroupBuyProductResBean> groupBuyProductBeans;
	
	
	
	public List<GroupBuyProductResBean> getGroupBuyProductBeans() {
		return groupBuyProductBeans;
	}
	public void setGroupBuyProductBeans(
			List<GroupBuyProductResBean> groupBuyProductBeans) {
		this.groupBuyProductBeans = groupBuyProductBeans;
	}
	
	
	
	
}
