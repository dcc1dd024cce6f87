/*
 * Wraps the hot-goods reply: BaseRes plus one exposed list of RecommendedInfo, a type from this
 * same package because no import is needed.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 推荐热门商品响应结果
 */
public class RecommendTopGoodsRes extends BaseRes {

	/**
	 * No initializer, so callers must allow for a null list.
	 */
	@Expose
	private List<RecommendedInfo> topGoodsList;

	public List<RecommendedInfo> getTopGoodsList() {
		return topGoodsList;
	}

	public void setTopGoodsList(List<RecommendedInfo> topGoodsList) {
		this.topGoodsList = topGoodsList;
	}

}
