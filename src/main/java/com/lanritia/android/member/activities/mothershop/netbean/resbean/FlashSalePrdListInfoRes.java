/*
 * Item bean holding one flash-sale product entirely as strings: identifiers, display text, prices
 * and sale counters. It does not extend BaseRes, so it inherits none of that class's members.
 * Every field is marked @Expose and has a plain getter and setter.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;

public class FlashSalePrdListInfoRes {
    @Expose
    private String prdGroupId;
    @Expose
    private String spu;
    @Expose
    private String termCode;
    @Expose
    private String prdName;
    @Expose
    private String sku;
    /**
     * Prices arrive as text; arithmetic or comparison needs parsing by the caller, which must also
     * cope with null or non-numeric values.
     */
    @Expose
    private String price;
    @Expose
    private String suggestPrice;
    /**
     * A count held as a String, not a number, so it is only shown as delivered unless the caller
     * parses it.
     */
    @Expose
    private String attentCount;
    /**
     * Kept as text; no range or unit is enforced here.
     */
    @Expose
    private String soldProgress;
    @Expose
    private String salesLabel;
    @Expose
    private String imgUrl;
    @Expose
    private String brandId;

    public String getPrdGroupId() {
        return prdGroupId;
    }

    public void setPrdGroupId(String prdGroupId) {
        this.prdGroupId = prdGroupId;
    }

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(String suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public String getAttentCount() {
        return attentCount;
    }

    public void setAttentCount(String attentCount) {
        this.attentCount = attentCount;
    }

    public String getSoldProgress() {
        return soldProgress;
    }

    public void setSoldProgress(String soldProgress) {
        this.soldProgress = soldProgress;
    }

    public String getSalesLabel() {
        return salesLabel;
    }

    public void setSalesLabel(String salesLabel) {
        this.salesLabel = salesLabel;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

}
