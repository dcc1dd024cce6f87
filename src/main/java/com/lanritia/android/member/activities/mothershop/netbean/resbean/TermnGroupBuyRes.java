/*
 * Carries an in-store group-buy block: an activity title, a list URL, and the group-buy products
 * as PithyGroupBuyProductResBean entries. All three values are stored and returned as given, with
 * no check that the URL or the list is present.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.PithyGroupBuyProductResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 店内团购响应结果
 */
public class TermnGroupBuyRes extends BaseRes {
	
	/**
	 * 活动名称
	 */
	@Expose
	private String title;
	
	/**
	 * No format check is made on this URL, and it may be null.
	 */
	@Expose
	private String groupBuyListUrl;
	
	/**
	 * 团购商品列表
	 */
	@Expose
	private List<PithyGroupBuyProductResBean> groupBuyList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGroupBuyListUrl() {
		return groupBuyListUrl;
	}

	public void setGroupBuyListUrl(String groupBuyListUrl) {
		this.groupBuyListUrl = groupBuyListUrl;
	}

	public List<PithyGroupBuyProductResBean> getGroupBuyList() {
		return groupBuyList;
	}

	public void setGroupBuyList(List<PithyGroupBuyProductResBean> groupBuyList) {
		this.groupBuyList = groupBuyList;
	}
}
