/*
 * One campaign or coupon offer from a pre-order campaign response. It holds its code, title and
 * when and where it applies, its amounts, points, price and discount values as strings, the
 * product ids it covers, detail beans and a detail URL. It does not extend BaseRes; instances
 * arrive as elements of PreOrderCampaignInfoRes's list.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PreOrderCampaignInfoResBean {
	@Expose
	private String couponCode;// 优惠编号
	@Expose
	private String title;// 标题
	@Expose
	private String applicableTime;
	
	
	
	@Expose
	private String applicableShop;
	/**
	 * The basic and plus amounts are kept as strings exactly as received, and no parsing happens
	 * in this class.
	 */
	@Expose
	private String basicPrdAmt;
	@Expose
	private String plusPrdAmt;
	/**
	 * activityPoint, eligiblePoint and eligiblePrice are separate string values. This class never
	 * relates them to each other.
	 */
	@Expose
	private String activityPoint;

	@Expose
	private String eligiblePoint;

	@Expose
	private String eligiblePrice;
	
	/**
	 * The gift, basic and plus product ids are kept as Long lists, unlike the string ids used
	 * elsewhere in this package. Any of them may be null.
	 */
	@Expose
	private List<Long> giftPrdIds;
	@Expose
	private List<Long> basicPrdIds;
	@Expose
	private List<Long> plusPrdIds;
	/**
	 * Codes of the terminals or shops where the offer applies; a null list means the response sent
	 * none.
	 */
	@Expose
	private List<String> applicableTermCodes;
	@Expose
	private String dtlUrl; // 优惠内容
	
	/**
	 * Nested detail beans for this offer, parsed alongside the flat fields.
	 */
	@Expose
	private List<CampaignCouponDetailResBean> detailBeanList;

	@Expose
	private String type;
	@Expose
	private String desc;
	/**
	 * discount and ration are strings that are stored and returned unchanged.
	 */
	@Expose
	private String discount;
	@Expose
	private String ration;

	public String getCouponCode() {
		return this.couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getApplicableTime() {
		return this.applicableTime;
	}

	public void setApplicableTime(String applicableTime) {
		this.applicableTime = applicableTime;
	}

	public String getApplicableShop() {
		return this.applicableShop;
	}

	public void setApplicableShop(String applicableShop) {
		this.applicableShop = applicableShop;
	}

	public String getBasicPrdAmt() {
		return this.basicPrdAmt;
	}

	public void setBasicPrdAmt(String basicPrdAmt) {
		this.basicPrdAmt = basicPrdAmt;
	}

	public String getPlusPrdAmt() {
		return this.plusPrdAmt;
	}

	public void setPlusPrdAmt(String plusPrdAmt) {
		this.plusPrdAmt = plusPrdAmt;
	}

	public String getActivityPoint() {
		return this.activityPoint;
	}

	public void setActivityPoint(String activityPoint) {
		this.activityPoint = activityPoint;
	}

	public String getEligiblePoint() {
		return this.eligiblePoint;
	}

	public void setEligiblePoint(String eligiblePoint) {
		this.eligiblePoint = eligiblePoint;
	}

	public String getEligiblePrice() {
		return this.eligiblePrice;
	}

	public void setEligiblePrice(String eligiblePrice) {
		this.eligiblePrice = eligiblePrice;
	}

	public List<Long> getBasicPrdIds() {
		return this.basicPrdIds;
	}

	public void setBasicPrdIds(List<Long> basicPrdIds) {
		this.basicPrdIds = basicPrdIds;
	}

	public List<Long> getPlusPrdIds() {
		return this.plusPrdIds;
	}

	public void setPlusPrdIds(List<Long> plusPrdIds) {
		this.plusPrdIds = plusPrdIds;
	}

	public List<Long> getGiftPrdIds() {
		return this.giftPrdIds;
	}

	public void setGiftPrdIds(List<Long> giftPrdIds) {
		this.giftPrdIds = giftPrdIds;
	}

	public List<CampaignCouponDetailResBean> getDetailBeanList() {
		return this.detailBeanList;
	}

	public void setDetailBeanList(List<CampaignCouponDetailResBean> detailBeanList) {
		this.detailBeanList = detailBeanList;
	}

	public String getDtlUrl() {
		return this.dtlUrl;
	}

	public void setDtlUrl(String dtlUrl) {
		this.dtlUrl = dtlUrl;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List<String> getApplicableTermCodes() {
		return this.applicableTermCodes;
	}

	public void setApplicableTermCodes(List<String> applicableTermCodes) {
		this.applicableTermCodes = applicableTermCodes;
	}

	public String getDiscount() {
		return this.discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getRation() {
		return this.ration;
	}

	public void setRation(String ration) {
		this.ration = ration;
	}

	/**
	 * These accessors come before the applicableChannels field they use; the field is declared at
	 * the end of the class.
	 */
	public List<String> getApplicableChannels() {
		return this.applicableChannels;
	}

	public void setApplicableChannels(List<String> applicableChannels) {
		this.applicableChannels = applicableChannels;
	}


	
	/**
	 * Exposed like the other fields, so the response parser fills it no matter where it sits in
	 * the class.
	 */
	@Expose
	private List<String> applicableChannels;
}
