/*
 * Response for a pre-order coupon query: a BaseRes subclass with a list of
 * QueryPreOrderCouponListResBean entries and a usableNum string. The list starts empty, so its
 * getter returns a non-null list until setMatchCouponList stores null, and usableNum is kept apart
 * and never counted from the list.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class QueryPreOrderCouponListRes extends BaseRes{

	private static final long serialVersionUID = 8656448848494590063L;
	
	@Expose
	private List<QueryPreOrderCouponListResBean> matchCouponList = new ArrayList<QueryPreOrderCouponListResBean>(0);
	
	@Expose
	private String usableNum;
	
	public List<QueryPreOrderCouponListResBean> getMatchCouponList() {
		return matchCouponList;
	}

	public void setMatchCouponList(
			List<QueryPreOrderCouponListResBean> matchCouponList) {
		this.matchCouponList = matchCouponList;
	}

	public String getUsableNum() {
		return usableNum;
	}

	public void setUsableNum(String usableNum) {
		this.usableNum = usableNum;
	}
	
	
}
