/*
 * Promotion product bean extending Y_Mama100Product with required points, other required points, a
 * theme id and a type, all strings, plus Parcelable support. Its parcel is the parent's layout
 * followed by these four strings. A parcel written by this class therefore holds the Y_Product
 * fields, then the four Y_Mama100Product strings, then these four.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class Y_PromotionProduct extends Y_Mama100Product
{
    private String consumePoints; //所需积分
    
    private String additionalPoints; //所需其它积分
    
    private String themeId;

    private String type;
    
    /**
     * Use this CREATOR for parcels this class wrote; Y_Mama100Product's CREATOR would build the
     * parent type and leave the last four strings unread.
     */
    public static final Parcelable.Creator<Y_PromotionProduct> CREATOR = new Parcelable.Creator<Y_PromotionProduct>()
                                                        {
                                                            public Y_PromotionProduct[] newArray(int size)
                                                            {
                                                                return new Y_PromotionProduct[size];
                                                            }

                                                            public Y_PromotionProduct createFromParcel(Parcel source)
                                                            {
                                                                return new Y_PromotionProduct().readFromParcel(source);
                                                            }
                                                        };
    
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(consumePoints);
        dest.writeString(additionalPoints);
        dest.writeString(themeId);
        dest.writeString(type);
    }
    
    /**
     * Overrides the parent's readFromParcel with a narrower return type. super.readFromParcel
     * consumes the parent's part first, so these reads must stay after it and in the order
     * writeToParcel uses.
     */
    public Y_PromotionProduct readFromParcel(Parcel source)
    {
        super.readFromParcel(source);
        this.consumePoints = source.readString();
        this.additionalPoints = source.readString();
        this.themeId = source.readString();
        this.type = source.readString();
        return this;
    }

    public String getConsumePoints()
    {
        return consumePoints;
    }

    public void setConsumePoints(String consumePoints)
    {
        this.consumePoints = consumePoints;
    }

    public String getAdditionalPoints()
    {
        return additionalPoints;
    }

    public void setAdditionalPoints(String additionalPoints)
    {
        this.additionalPoints = additionalPoints;
    }

    public String getThemeId()
    {
        return themeId;
    }

    public void setThemeId(String themeId)
    {
        this.themeId = themeId;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }
    
    
    
}
