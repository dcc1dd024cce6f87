/*
 * Response holding a list of coupons, each reusing the pre-order coupon bean, plus a coupon URL.
 * Both fields carry @Expose so a Gson set to require it still fills them, and either stays null
 * when missing from the JSON.
 */
package com.lanritia.android.member.activities.card.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class QueryCouponListRes extends BaseRes {
	@Expose
	private List<QueryPreOrderCouponListResBean> queryCouponListRes;
	@Expose
	private String couponUrl;

	public List<QueryPreOrderCouponListResBean> getQueryCouponListRes() {
		return queryCouponListRes;
	}

	public String getCouponUrl() {
		return couponUrl;
	}
}
