/*
 * Response to a comment submission: a BaseRes subclass adding only promotionUrl, which stays null
 * unless filled.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class SubmitCommentRes extends BaseRes{

	@Expose
	private String promotionUrl;

	public String getPromotionUrl() {
		return promotionUrl;
	}

	public void setPromotionUrl(String promotionUrl) {
		this.promotionUrl = promotionUrl;
	}
	
	
	
}
