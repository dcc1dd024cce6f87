/*
 * Wraps the sales-component reply: BaseRes plus one exposed list of SpecialSalesComponentBean,
 * reached only through its getter and setter.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.SpecialSalesComponentBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 获取售卖组件的response
 */
public class SpecialSalesComponentRes extends BaseRes {

	/**
	 * Not initialised, so the list is null until parsing or setSalesComponentBeanList supplies
	 * one; the getter returns that same instance.
	 */
	@Expose
	private List<SpecialSalesComponentBean> salesComponentBeanList;

	public List<SpecialSalesComponentBean> getSalesComponentBeanList() {
		return salesComponentBeanList;
	}

	public void setSalesComponentBeanList(
			List<SpecialSalesComponentBean> salesComponentBeanList) {
		this.salesComponentBeanList = salesComponentBeanList;
	}

}
