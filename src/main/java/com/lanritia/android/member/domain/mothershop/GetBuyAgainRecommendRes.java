/*
 * Response carrying recommended items as a list of SpuListBean. No constructor creates the list,
 * so it stays null until set, and callers must check before iterating.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class GetBuyAgainRecommendRes extends BaseRes {
	@Expose
	private List<SpuListBean> spuBeanList;

	public List<SpuListBean> getSpuBeanList() {
		return spuBeanList;
	}

	public void setSpuBeanList(List<SpuListBean> spuBeanList) {
		this.spuBeanList = spuBeanList;
	}
}
