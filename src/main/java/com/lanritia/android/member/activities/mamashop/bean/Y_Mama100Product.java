/*
 * Product bean that adds points, a free-shipping threshold, a gift flag and an applied coupon
 * code, all as strings, to Y_Product and carries them through an Android Parcel. writeToParcel
 * writes the parent's fields first and then the four strings. readFromParcel reads them back in
 * that same order, and CREATOR rebuilds an instance by filling a fresh object from the parcel.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class Y_Mama100Product extends Y_Product
{
    private String points; //获得积分
    
    private String ftlCtn; //免邮门槛
    
    private String isGift;
    
    private String appliedCouponCode; // 使用的优惠券码
    
    /**
     * Required by Parcelable; createFromParcel relies on readFromParcel returning the same object
     * it filled.
     */
    public static final Parcelable.Creator<Y_Mama100Product> CREATOR = new Parcelable.Creator<Y_Mama100Product>()
                                                        {
                                                            public Y_Mama100Product[] newArray(int size)
                                                            {
                                                                return new Y_Mama100Product[size];
                                                            }

                                                            public Y_Mama100Product createFromParcel(Parcel source)
                                                            {
                                                                return new Y_Mama100Product().readFromParcel(source);
                                                            }
                                                        };
    
    /**
     * The order of writes here is the parcel layout: adding, removing or reordering a write
     * without the same change in readFromParcel shifts every later value.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(points);
        dest.writeString(ftlCtn);
        dest.writeString(isGift);
        dest.writeString(appliedCouponCode);

    }
    
    public Y_Mama100Product readFromParcel(Parcel source)
    {
        super.readFromParcel(source);
        this.points = source.readString();
        this.ftlCtn = source.readString();
        this.isGift = source.readString();
        this.appliedCouponCode = source.readString();
        return this;
    }

    public String getPoints()
    {
        return points;
    }

    public void setPoints(String points)
    {
        this.points = points;
    }

    public String getFtlCtn()
    {
        return ftlCtn;
    }

    public void setFtlCtn(String ftlCtn)
    {
        this.ftlCtn = ftlCtn;
    }
    
    
    
    
    
}
