/*
 * Response with a list of FixationsBean and a shopping-cart URL string, both filled by
 * deserialization or by the setters.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.FixationsBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class HeadFixationRes extends BaseRes {
	/**
	 * No default list is assigned, so callers must handle null when the response omits it.
	 */
	@Expose
	private List<FixationsBean> fixationsBeans;
	 
	@Expose
	private String shoppingCartUrl;// 购物车的地址
	 

	public List<FixationsBean> getFixationsBeans() {
		return fixationsBeans;
	}

	public void setFixationsBeans(List<FixationsBean> fixationsBeans) {
		this.fixationsBeans = fixationsBeans;
	}

	public String getShoppingCartUrl() {
		return shoppingCartUrl;
	}

	public void setShoppingCartUrl(String shoppingCartUrl) {
		this.shoppingCartUrl = shoppingCartUrl;
	}

	

	 
	

}
