/*
 * Returns a list of per-SKU check results, each a SkuStatusResBean, within a BaseRes reply.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 商品校验状态列表 Response
 */
public class SkuStatusRes extends BaseRes {

	/**
	 * Each element is itself a BaseRes, so it carries the BaseRes fields alongside its own.
	 */
	@Expose
	private List<SkuStatusResBean> statusList;

	public List<SkuStatusResBean> getStatusList() {
		return statusList;
	}

	public void setStatusList(List<SkuStatusResBean> statusList) {
		this.statusList = statusList;
	}

	
}
