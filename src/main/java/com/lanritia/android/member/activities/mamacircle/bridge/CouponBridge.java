/*
 * Copies code, description, type and name from an FtfCouponBean into a new Y_Coupon; a null input
 * gives an empty coupon rather than null.
 */
package com.lanritia.android.member.activities.mamacircle.bridge;

import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfCouponBean;
import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;

public class CouponBridge {

	public Y_Coupon build(FtfCouponBean ftfCouponBean) {
		Y_Coupon coupon = new Y_Coupon();
		if (ftfCouponBean != null) {
			coupon.setCouponCode(ftfCouponBean.getCouponCode());
			coupon.setDesc(ftfCouponBean.getCouponDesc());
			coupon.setType(ftfCouponBean.getCouponType());
			coupon.setTitle(ftfCouponBean.getCouponName());
		}
		return coupon;
	}
}
