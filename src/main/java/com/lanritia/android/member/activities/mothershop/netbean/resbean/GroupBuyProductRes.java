/*
 * Response describing one group-buy product through strings for its title, prices, image,
 * identifiers, terminal details, serial number, detail URL and two style codes. Each field is
 * marked @Expose and has a plain accessor pair, with the style-code accessors placed next to their
 * fields.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class GroupBuyProductRes extends BaseRes {
	@Expose
	private String title;
	/**
	 * Both prices are strings; parse them before computing a discount, and handle null or
	 * malformed text.
	 */
	@Expose
	private String discountPrice;
	@Expose
	private String marketPrice;
	@Expose
	private String imgUrl;
	@Expose
	private String prdName;
	@Expose
	private String prdId;
	@Expose
	private String termnCode;
	@Expose
	private String termnAddr;
	@Expose
	private String termnName;
	@Expose
	private String serialNo;
	@Expose
	private String groupBuyDetailUrl;

	//BG:农行蓝色背景；BG02：广发蓝色背景；BG03：民生蓝色背景；<br>BG04：招行蓝色背景；BG05：浦发蓝色背景；BG06：兴业蓝色背景； BG11：银行主题蓝色背景
	@Expose
	private String bgCode = "";

	/**
	 * Declared above its field; the value starts as the empty string, not null, when the object is
	 * built through its no-arg constructor.
	 */
	public String getTitleColorCode() {
		return titleColorCode;
	}

	public void setTitleColorCode(String titleColorCode) {
		this.titleColorCode = titleColorCode;
	}

	//银行主题色：BG：农行红色；BG02：广发黄色；BG03：民生粉色；BG04：招行红色；<br>BG05：浦发红色；BG06：兴业蓝色；BG11：银行主题黄色
	@Expose
	private String titleColorCode = "";

	/**
	 * Shares the empty-string default of titleColorCode, so comparing the code against a constant
	 * needs no null check unless something sets it to null.
	 */
	public String getBgCode() {
		return bgCode;
	}

	public void setBgCode(String bgCode) {
		this.bgCode = bgCode;
	}

	public String getGroupBuyDetailUrl() {
		return groupBuyDetailUrl;
	}

	public void setGroupBuyDetailUrl(String groupBuyDetailUrl) {
		this.groupBuyDetailUrl = groupBuyDetailUrl;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPrdId() {
		return prdId;
	}

	public void setPrdId(String prdId) {
		this.prdId = prdId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTermnCode() {
		return termnCode;
	}

	public void setTermnCode(String termnCode) {
		this.termnCode = termnCode;
	}

	public String getTermnAddr() {
		return termnAddr;
	}

	public void setTermnAddr(String termnAddr) {
		this.termnAddr = termnAddr;
	}

	public String getTermnName() {
		return termnName;
	}

	public void setTermnName(String termnName) {
		this.termnName = termnName;
	}
	
}
