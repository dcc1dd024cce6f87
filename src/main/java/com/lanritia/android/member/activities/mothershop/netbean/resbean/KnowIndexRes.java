/*
 * Response holding a list of RecommendedKnowBean, stored and returned by reference through its
 * accessors.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RecommendedKnowBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class KnowIndexRes extends BaseRes {
	
	/**
	 * Null when the response omits the key, since no default list is set.
	 */
	@Expose
	private List<RecommendedKnowBean> recommendedKnowBeanList;

	public List<RecommendedKnowBean> getRecommendedKnowBeanList() {
		return recommendedKnowBeanList;
	}

	public void setRecommendedKnowBeanList(
			List<RecommendedKnowBean> recommendedKnowBeanList) {
		this.recommendedKnowBeanList = recommendedKnowBeanList;
	}

	
	
}
