/*
 * Describes one nearby shop's card offer: distance, name, logo, card and terminal identifiers,
 * coordinates, privilege text, click rate and several true/false flags, all exposed with plain
 * accessors. The flags are primitive booleans, so an absent value reads as false, while distance
 * is a boxed Double that stays null. Boolean accessors for fields already named with an is prefix
 * drop it, as in setExchange and setCard.
 */
package com.lanritia.android.member.bean.card;

import com.google.gson.annotations.Expose;

public class SideShopECardBean {

    /**
     * 实体店的距离显示
     */
    @Expose
    private Double distance;

    /**
     * 店铺名称
     */
    @Expose
    private String shopName;

    /**
     * 店铺logo地址
     */
    @Expose
    private String shopLogo;

    /**
     * 卡类型ID
     */
    @Expose
    private String cardId;

    /**
     * 终端编号
     */
    @Expose
    private String terminalCode;

    /**
     * 是否已经领取该卡
     */
    @Expose
    private boolean hasIssuedCard;

    /**
     * 商家经度
     */
    @Expose
    private String longitude;

    /**
     * 商家纬度
     */
    @Expose
    private String latitude;

    /**
     * 终端渠道编码
     */
    @Expose
    private String terminalChannelCode;

    /**
     * 店铺优惠信息
     */
    @Expose
    private String privilege;

    /**
     * Primitive boolean whose accessors are isExchange and setExchange; Gson reads and writes it
     * under the field name isExchange, not the accessor names.
     */
    @Expose
    private boolean isExchange;
    /**
     * 是否是我的最爱 true 是 false 否
     */
    @Expose
    private boolean loveShop;

    /**
     * 点击率
     */
    @Expose
    private String snsecClickRate;

    /**
     * Click rate is a String here, unlike the boxed Long of the same name in Geo, so numeric use
     * needs parsing.
     */
    public String getSnsecClickRate() {
        return snsecClickRate;
    }

    public void setSnsecClickRate(String snsecClickRate) {
        this.snsecClickRate = snsecClickRate;
    }

    /**
     * May return null when no distance was supplied; unboxing it without a check throws
     * NullPointerException.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    /**
     * Returns false when unset, which cannot be told apart from an explicit false.
     */
    public boolean isHasIssuedCard() {
        return hasIssuedCard;
    }

    public void setHasIssuedCard(boolean hasIssuedCard) {
        this.hasIssuedCard = hasIssuedCard;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTerminalChannelCode() {
        return terminalChannelCode;
    }

    public void setTerminalChannelCode(String terminalChannelCode) {
        this.terminalChannelCode = terminalChannelCode;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public boolean isExchange() {
        return isExchange;
    }

    public void setExchange(boolean isExchange) {
        this.isExchange = isExchange;
    }

    public boolean isLoveShop() {
        return loveShop;
    }

    public void setLoveShop(boolean loveShop) {
        this.loveShop = loveShop;
    }
    
    /**
     * 是否是实体店
     */
    @Expose
    private boolean o2OShop;

    /**
     * Reads the o2OShop field declared just above; a field placed between methods behaves like any
     * other field.
     */
    public boolean isO2OShop()
    {
        return o2OShop;
    }

    /**
     * Parameter o2oShop differs from the field o2OShop only in case, so the assignment needs no
     * this prefix.
     */
    public void setO2OShop(boolean o2oShop)
    {
        o2OShop = o2oShop;
    }
    
    /**
     * 是否是特权用户 true 是特权用户 false 普通用户
     */
    @Expose
    private boolean isCard;

    /**
     * The isCard and setCard accessors wrap the boolean field isCard, which reads false when not
     * set.
     */
    public boolean isCard()
    {
        return isCard;
    }

    public void setCard(boolean isCard)
    {
        this.isCard = isCard;
    }

}
