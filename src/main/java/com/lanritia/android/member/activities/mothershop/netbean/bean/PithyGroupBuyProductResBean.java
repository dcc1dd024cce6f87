/*
 * Serializable, Gson-mapped summary of a group-buy product. It holds the SKU id and name, a list
 * of image URLs plus a small image, market and discount prices as strings, two code fields, and
 * the URLs of the group-buy detail and list pages. It has plain getters and setters and no logic.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class PithyGroupBuyProductResBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String skuId;
	@Expose
	private String skuName;
	/**
	 * Null rather than an empty list when the JSON has no images, since Gson substitutes nothing
	 * for missing keys.
	 */
	@Expose
	private List<String> skuImages;
	@Expose
	private String smallImgUrl;
	@Expose
	private String marketPrice;
	@Expose
	private String discountPrice;
	/**
	 * termCode and termnCode map two separate JSON keys. Nothing copies one into the other, so
	 * code that reads one never sees the value of the other.
	 */
	@Expose
	private String termCode;
	@Expose
	private String termnCode;
	@Expose
	private String groupBuyDetailUrl;
	@Expose
	private String groupBuyListUrl;

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public List<String> getSkuImages() {
		return skuImages;
	}

	public void setSkuImages(List<String> skuImages) {
		this.skuImages = skuImages;
	}

	public String getSmallImgUrl() {
		return smallImgUrl;
	}

	public void setSmallImgUrl(String smallImgUrl) {
		this.smallImgUrl = smallImgUrl;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

	public String getTermnCode() {
		return termnCode;
	}

	public void setTermnCode(String termnCode) {
		this.termnCode = termnCode;
	}

	public String getGroupBuyDetailUrl() {
		return groupBuyDetailUrl;
	}

	public void setGroupBuyDetailUrl(String groupBuyDetailUrl) {
		this.groupBuyDetailUrl = groupBuyDetailUrl;
	}

	public String getGroupBuyListUrl() {
		return groupBuyListUrl;
	}

	public void setGroupBuyListUrl(String groupBuyListUrl) {
		this.groupBuyListUrl = groupBuyListUrl;
	}

}
