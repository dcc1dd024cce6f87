/*
 * Holds six store fields as text for display or transfer. Every field is marked @Expose, so a Gson
 * instance that excludes unannotated fields still reads and writes them. createFromShop fills one
 * from a Y_Shop field by field; otherwise the plain getters and setters are used.
 */
package com.lanritia.android.member.activities.mothershop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;

import java.io.Serializable;

public class HtmlStoreInfo implements Serializable {

    @Expose
    private String appliedCard;
    @Expose
    private String termAddress;
    @Expose
    private String distance;
    @Expose
    private String termCode;
    @Expose
    private String termName;

    @Expose
    private String termPhone;

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getTermAddress() {
        return termAddress;
    }

    public void setTermAddress(String termAddress) {
        this.termAddress = termAddress;
    }

    public String getTermPhone() {
        return termPhone;
    }

    public void setTermPhone(String termPhone) {
        this.termPhone = termPhone;
    }

    public String getAppliedCard() {
        return appliedCard;
    }

    public void setAppliedCard(String appliedCard) {
        this.appliedCard = appliedCard;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * shop is used at once, so a null shop throws NullPointerException. Any source value that is
     * null is copied as null.
     */
    public static HtmlStoreInfo createFromShop(Y_Shop shop){
        HtmlStoreInfo hsi = new HtmlStoreInfo();
        hsi.setTermCode(shop.getCode());
        hsi.setTermName(shop.getName());
        // Both the address text and the distance come from the address object. When that object is
        // null, termAddress and distance stay null, while code, name, phone and card are still
        // copied.
        if(shop.getAddress()!=null){
            hsi.setTermAddress(shop.getAddress().getDetailed());
            hsi.setDistance(shop.getAddress().getDistance());
        }
        hsi.setTermPhone(shop.getPhone());
        hsi.setAppliedCard(shop.getAppliedCard());

        return hsi;
    }
}
