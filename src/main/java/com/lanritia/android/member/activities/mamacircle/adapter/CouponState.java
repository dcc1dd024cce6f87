/*
 * Pairs one coupon with a selected flag under an owning CouponListAdapter; the class holds only
 * getters and setters over those two fields, and owner is fixed at construction.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;

public class CouponState
{
    
    Y_Coupon coupon;
    
    boolean selected;
    
    final CouponListAdapter owner;
    
    public CouponState(CouponListAdapter owner)
    {
        super();
        this.owner = owner;
    }
    
    public Y_Coupon getCoupon()
    {
        return coupon;
    }
    
    public void setCoupon(Y_Coupon coupon)
    {
        this.coupon = coupon;
    }
    
    public boolean isSelected()
    {
        return selected;
    }
    
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
    
    
}
