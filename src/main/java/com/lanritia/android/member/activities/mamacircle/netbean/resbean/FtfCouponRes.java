/*
 * Adds the coupon list to BaseRes's common reply fields; the list stays null when the reply has no
 * ftfCouponBeanList key.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 活动可用优惠券列表的返回
 */
public class FtfCouponRes extends BaseRes {
	@Expose
	private List<FtfCouponBean> ftfCouponBeanList;

	public List<FtfCouponBean> getFtfCouponBeanList() {
		return ftfCouponBeanList;
	}
}
