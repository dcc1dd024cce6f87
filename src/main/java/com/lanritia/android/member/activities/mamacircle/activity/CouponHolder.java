/*
 * Keeps one coupon and a coupon list for CouponListActivity, and fetches coupons through
 * FtfEditRequest. Nothing here fills the list from a fetch. Callers that want the fetched coupons
 * must read them from the returned response and pass them to setCoupons.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfEditRequest;
import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class CouponHolder {
    private Y_Coupon coupon;
    final CouponListActivity activity;

    /**
     * Stays null until setCoupons is called, so getCoupons returns null before that.
     */
    private List<Y_Coupon> coupons;

    public CouponHolder(CouponListActivity activity, Y_Coupon coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    /**
     * Sends a new BaseReq with no fields set. The response is returned to the caller and is not
     * stored in this holder.
     */
    public BaseRes fetchCoupons() {
        BaseReq req = new BaseReq();

        return FtfEditRequest.getInstance().getFtfCoupon(req);
    }

    public Y_Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Y_Coupon coupon) {
        this.coupon = coupon;
    }

    public List<Y_Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Y_Coupon> coupons) {
        this.coupons = coupons;
    }
}
