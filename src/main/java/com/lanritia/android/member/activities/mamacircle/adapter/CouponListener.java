package com.lanritia.android.member.activities.mamacircle.adapter;

import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;

/**
 * The long-click result is returned from the row listener; true consumes the press.
 */
public interface CouponListener
{
    /**
     * 长按事件
     * @param coupon
     * @param position
     * @return boolean
     */
    boolean onCouponLongClick(Y_Coupon coupon,int position);


    void onCouponClick(Y_Coupon coupon, int position);
}
