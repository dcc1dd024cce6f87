/*
 * Carries a shop or terminal record with location, contact and card details as exposed fields,
 * each with a plain getter and setter and no logic between them. Coordinates and accuracy are
 * strings, so any arithmetic needs parsing first. The is-prefixed flags are strings too, not
 * booleans. Any field absent from the input stays null, including the boxed Double and Long
 * fields.
 */
package com.lanritia.android.member.bean.card;

import com.google.gson.annotations.Expose;

/**
 * 地理位置
 */
public class Geo {
    /**
     * 经度
     */
    @Expose
    private String longtd;
    /**
     * 纬度
     */
    @Expose
    private String lattd;
    /**
     * 精度
     */
    @Expose
    private String accuracy;
    /**
     * 记录创建者
     */
    @Expose
    private String createdBy;
    /**
     * 记录更新者
     */
    @Expose
    private String updatedBy;
    /**
     * Boxed Double rather than a primitive, so it is null when unset, and unboxing it into a
     * double then throws NullPointerException.
     */
    @Expose
    private Double instance;
    /**
     * 地址
     */
    @Expose
    private String addr;
    /**
     * 名称
     */
    @Expose
    private String name;
    /**
     * 短名称
     */
    @Expose
    private String shortName;
    /**
     * 电话
     */
    @Expose
    private String phone;
    /**
     * 移动电话
     */
    @Expose
    private String mobile;

    /**
     * This flag and the following is-prefixed ones are strings, so checks must compare text with
     * equals rather than test truth; a missing flag reads as null.
     */
    @Expose
    private String isCard;

    @Expose
    private String isVip;

    @Expose
    private String isBuy;

    @Expose
    private String isLove;

    @Expose
    private String isPerfit;

    /**
     * Held as a string, so counting or sorting by it needs numeric parsing first.
     */
    @Expose
    private String buyUserAmount;

    @Expose
    private String isExchange;

    /**
     * Boxed Long here, while SideShopECardBean holds a field of the same name as a String, so
     * values cannot move between the two without conversion.
     */
    @Expose
    private Long snsecClickRate;

    @Expose
    private String shopLogo;
    
    /**
     * Pairs with temnChannelCode below; both are plain strings, and their setters accept any value
     * without a format check.
     */
    @Expose
    private String temnCode; // 机具编号

    @Expose
    private String temnChannelCode;

    /**
     * cardId and userCardId are separate identifiers stored side by side; setting one never
     * changes the other.
     */
    @Expose
    private String cardId;

    @Expose
    private String userCardId;

    public String getTemnCode() {
        return temnCode;
    }

    public void setTemnCode(String temnCode) {
        this.temnCode = temnCode;
    }

    /**
     * Returns the raw string; no parsing or range check is done, so a malformed coordinate passes
     * through unchanged.
     */
    public String getLongtd() {
        return longtd;
    }

    public void setLongtd(String longtd) {
        this.longtd = longtd;
    }

    public String getLattd() {
        return lattd;
    }

    public void setLattd(String lattd) {
        this.lattd = lattd;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Returns the boxed value as stored, possibly null.
     */
    public Double getInstance() {
        return instance;
    }

    public void setInstance(Double instance) {
        this.instance = instance;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIsCard() {
        return isCard;
    }

    public void setIsCard(String isCard) {
        this.isCard = isCard;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getIsBuy() {

        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getIsLove() {
        return isLove;
    }

    public void setIsLove(String isLove) {
        this.isLove = isLove;
    }

    public String getIsPerfit() {
        return isPerfit;
    }

    public void setIsPerfit(String isPerfit) {
        this.isPerfit = isPerfit;
    }

    public String getBuyUserAmount() {
        return buyUserAmount;
    }

    public void setBuyUserAmount(String buyUserAmount) {
        this.buyUserAmount = buyUserAmount;
    }

    public String getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(String isExchange) {
        this.isExchange = isExchange;
    }

    /**
     * Returns null when no rate was set; callers unboxing to long must check first.
     */
    public Long getSnsecClickRate() {
        return snsecClickRate;
    }

    public void setSnsecClickRate(Long snsecClickRate) {
        this.snsecClickRate = snsecClickRate;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getTemnChannelCode() {
        return temnChannelCode;
    }

    public void setTemnChannelCode(String temnChannelCode) {
        this.temnChannelCode = temnChannelCode;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

}
