/*
 * Response that carries an HTML fragment together with order data read from JSON by Gson. The
 * order data covers order type and status, temn details, coupon data, chat and profile fields, and
 * nested order-form, receipt-address and Temn objects. Two text flags are exposed as booleans,
 * with "1" meaning true. The remaining methods are plain accessors.
 */
package com.lanritia.android.member.domain.base;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.domain.comments.Temn;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.bean.mothershop.UserOrdFormResBean;

/**
 * 返回一段html内容
 */
public class HtmlRes extends BaseRes {
	private static String ORDER_OFFICAL_NORMAL = "1";

	private static String ORDER_SHOP_NORMAL = "2";

	private static String ORDER_OFFICAL_AND_SHOP_NORMAL = "3";

	private static String ORDER_COUPON = "4";

	private static String ORDER_EXCHANGE = "5";
	@Expose
	private String content;

	@Expose
	private String ordType;

	@Expose
	private String ordStatusId;

	@Expose
	private String temnName;

	@Expose
	private String temnAddr;

	@Expose
	private String temnPhone;

	@Expose
	private String temnCode;

	@Expose
	private String srcSystem;

	@Expose
	private String couponCode;

	@Expose
	private String couponDesc;

	@Expose
	private String couponDetailLink;

	@Expose
	private String chatAccoutId;

	@Expose
	private String nickName;
	
	@Expose
	private String headImg;

	/**
	 * Gson builds these nested objects from JSON objects under the matching key; a missing key
	 * leaves the field null.
	 */
	@Expose
	private UserOrdFormResBean userOrdFormResBean;

	@Expose
	private RecptAddrResBean recptAddrResBean;

	@Expose
	private Temn temn;

	@Expose
	private String isGroup;
	
	@Expose
	private String isCanRegpoint;
	
	@Expose
	private String cancelOrderUrl;
	
	/**
	 * True only when isCanRegpoint is "1"; null, "0" or any other text gives false. Calling
	 * equalsIgnoreCase on the literal makes a null field safe to test.
	 */
	public boolean isCanRegPointOrder() {
		return "1".equalsIgnoreCase(isCanRegpoint);
	}

	public void setIsCanRegpoint(String isCanRegpoint) {
		this.isCanRegpoint = isCanRegpoint;
	}
	
	/**
	 * Returns a boolean parsed like isCanRegPointOrder: "1" is true, anything else including null
	 * is false. Gson writes the String field directly by reflection, not through setIsGroup.
	 */
	public boolean getIsGroup() {
		return "1".equalsIgnoreCase(isGroup);
	}

	public void setIsGroup(String isGroup) {
		this.isGroup = isGroup;
	}

	/**
	 * Holds the raw HTML text as received; it stays null when the response had no content key.
	 */
	public String getContent() {
		return content;
	}

	public String getOrdType() {
		return ordType;
	}

	public void setOrdType(String ordType) {
		this.ordType = ordType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOrdStatusId() {
		return ordStatusId;
	}

	public void setOrdStatusId(String ordStatusId) {
		this.ordStatusId = ordStatusId;
	}

	public String getTemnName() {
		return temnName;
	}

	public void setTemnName(String temnName) {
		this.temnName = temnName;
	}

	public String getTemnAddr() {
		return temnAddr;
	}

	public void setTemnAddr(String temnAddr) {
		this.temnAddr = temnAddr;
	}

	public String getTemnPhone() {
		return temnPhone;
	}

	public void setTemnPhone(String temnPhone) {
		this.temnPhone = temnPhone;
	}

	public String getTemnCode() {
		return temnCode;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	public String getSrcSystem() {
		return srcSystem;
	}

	public void setSrcSystem(String srcSystem) {
		this.srcSystem = srcSystem;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getCouponDesc() {
		return couponDesc;
	}

	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}

	public String getCouponDetailLink() {
		return couponDetailLink;
	}

	public void setCouponDetailLink(String couponDetailLink) {
		this.couponDetailLink = couponDetailLink;
	}

	public UserOrdFormResBean getUserOrdFormResBean() {
		return userOrdFormResBean;
	}

	public void setUserOrdFormResBean(UserOrdFormResBean userOrdFormResBean) {
		this.userOrdFormResBean = userOrdFormResBean;
	}

	public RecptAddrResBean getRecptAddrResBean() {
		return recptAddrResBean;
	}

	public void setRecptAddrResBean(RecptAddrResBean recptAddrResBean) {
		this.recptAddrResBean = recptAddrResBean;
	}

	public Temn getTemn() {
		return temn;
	}

	public void setTemn(Temn temn) {
		this.temn = temn;
	}

	public String getChatAccoutId() {
		return chatAccoutId;
	}

	public void setChatAccoutId(String chatAccoutId) {
		this.chatAccoutId = chatAccoutId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getCancelOrderUrl() {
		return cancelOrderUrl;
	}

	public void setCancelOrderUrl(String cancelOrderUrl) {
		this.cancelOrderUrl = cancelOrderUrl;
	}

}
