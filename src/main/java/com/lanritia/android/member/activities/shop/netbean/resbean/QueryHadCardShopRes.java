/*
 * Response type that Gson fills with a list of AppliedCardShopResBean shop entries next to the
 * fields inherited from BaseRes.
 */
package com.lanritia.android.member.activities.shop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.shop.netbean.bean.AppliedCardShopResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class QueryHadCardShopRes extends BaseRes  {
	
	@Expose
	private List<AppliedCardShopResBean> cardShopList;

	/**
	 * Returns the stored list itself, so a caller's changes show up in this response.
	 */
	public List<AppliedCardShopResBean> getCardShopList() {
		return cardShopList;
	}

	public void setCardShopList(List<AppliedCardShopResBean> cardShopList) {
		this.cardShopList = cardShopList;
	}
}
