/*
 * Response holding a list of promotion description strings. The list starts empty rather than
 * null.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class GetPromotionDescRes extends BaseRes {
	private static final long serialVersionUID = -2969349887803488541L;
	/**
	 * Starts as an empty list with capacity 0, so a response that never receives descriptions
	 * still returns a list that can be iterated.
	 */
	@Expose
	private List<String> promotionDescList = new ArrayList<String>(0);

	public List<String> getPromotionDescList() {
		return promotionDescList;
	}

	/**
	 * A null argument is ignored and the current list is kept; a non-null list is stored as given,
	 * not copied.
	 */
	public void setPromotionDescList(List<String> promotionDescList) {
		if (promotionDescList != null) {
			this.promotionDescList = promotionDescList;
		}
	}

}
