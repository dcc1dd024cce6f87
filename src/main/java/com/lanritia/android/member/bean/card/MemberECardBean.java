/*
 * Models one member electronic card: terminal code and name, images, title, description, type and
 * per-user IDs, dates, status and flags, all as exposed strings with plain accessors. Two string
 * constants give the text values of a yes/no flag, and toString builds a bracketed summary.
 * Nothing validates or converts values, so absent fields read as null.
 */
package com.lanritia.android.member.bean.card;

import com.google.gson.annotations.Expose;

public class MemberECardBean {

    /**
     * Flag values are text, so comparisons must use equals against these constants; a null field
     * matches neither.
     */
    public static final String IS_MYLOVE = "1";

    public static final String ISNOT_MYLOVE = "0";

    /**
     * 8位机具号
     */
    @Expose
    private String temnCode;

    /**
     * 机具名称
     */
    @Expose
    private String temnName;

    /**
     * 机具标识图片URL
     */
    @Expose
    private String cardImgUrl;

    /**
     * 电子卡简单标题
     */
    @Expose
    private String cardTitle;

    /**
     * 电子卡详情页面图片URL
     * 
     */
    @Expose
    private String bgImage;

    /**
     * 电子卡描述(主要是这个卡的使用方法等信息)
     */
    @Expose
    private String cardDesc;

    /**
     * 电子卡页面小尺寸图片URL
     */
    @Expose
    private String smallImage;
    /**
     * 机具所属店铺LogoURL
     */
    @Expose
    private String logoUrl;
    /**
     * 卡类型ID
     */
    @Expose
    private String cardId;
    /**
     * 会员卡列表ID（划入或领取操作时需要用该id）
     */
    @Expose
    private String userCardId;
    /**
     * 申请日期
     */
    @Expose
    private String appliedDate;

    /**
     * Stored as raw text separate from appliedDate; no date parsing happens here, so its format
     * depends on the source.
     */
    @Expose
    private String createDate;

    /**
     * This field and the status and flag fields below are strings, so their meaning depends on
     * exact text values rather than booleans.
     */
    @Expose
    private String isTerminalNormal;
    @Expose
    private String cardStatus;

    /**
     * Held as text, not boolean, so a missing value reads null rather than false.
     */
    @Expose
    private String isO2O;

    @Expose
    private String isFavourite;

    /**
     * Returns the stored code unchanged; the eight-digit length noted on the field is not enforced
     * by the setter.
     */
    public String getTemnCode() {
        return temnCode;
    }

    public void setTemnCode(String temnCode) {
        this.temnCode = temnCode;
    }

    public String getTemnName() {
        return temnName;
    }

    public void setTemnName(String temnName) {
        this.temnName = temnName;
    }

    public String getCardImgUrl() {
        return cardImgUrl;
    }

    public void setCardImgUrl(String cardImgUrl) {
        this.cardImgUrl = cardImgUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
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

    /**
     * Stores the ID as given with no check; cardId is a separate field and is not updated.
     */
    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getAppliedDate() {
        return appliedDate;
    }

    public void setAppliedDate(String appliedDate) {
        this.appliedDate = appliedDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsTerminalNormal() {
        return isTerminalNormal;
    }

    public void setIsTerminalNormal(String isTerminalNormal) {
        this.isTerminalNormal = isTerminalNormal;
    }

    public String getIsO2O() {
        return isO2O;
    }

    public void setIsO2O(String isO2O) {
        this.isO2O = isO2O;
    }

    /**
     * Returns the raw text flag, null if the source omitted it.
     */
    public String getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }

    @Override
    public String toString() {
        // Concatenates the fields from temnCode through cardStatus; isO2O and isFavourite are not
        // part of the output, and null fields print as the text null.
        return "MemberECardBean [temnCode=" + temnCode + ", temnName=" + temnName + ", cardImgUrl=" + cardImgUrl
                + ", cardTitle=" + cardTitle + ", bgImage=" + bgImage + ", cardDesc=" + cardDesc + ", smallImage="
                + smallImage + ", logoUrl=" + logoUrl + ", cardId=" + cardId + ", userCardId=" + userCardId
                + ", appliedDate=" + appliedDate + ", createDate=" + createDate + ", isTerminalNormal="
                + isTerminalNormal + ", cardStatus=" + cardStatus + "]";
    }

}
