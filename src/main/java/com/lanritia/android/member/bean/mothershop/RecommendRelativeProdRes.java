/*
 * Gson-mapped response on top of BaseRes that holds a list of ProdDetlRes entries. The list starts
 * null, is package-private, and the setter stores the caller's list itself.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class RecommendRelativeProdRes extends BaseRes{

	@Expose
	List<ProdDetlRes> recommendRelativeProdResBeanList;

	public List<ProdDetlRes> getRecommendRelativeProdResBeanList() {
		return recommendRelativeProdResBeanList;
	}

	public void setRecommendRelativeProdResBeanList(
			List<ProdDetlRes> recommendRelativeProdResTempList) {
		this.recommendRelativeProdResBeanList = recommendRelativeProdResTempList;
	}

	
}
