/*
 * Holds one coupon entry of the pre-order coupon query result as a field-for-field mirror of the
 * response, with only getters and setters. Every scalar is a String, so amounts, dates, counts and
 * yes/no values arrive and leave as text, and nothing is parsed or checked here. Two of the four
 * list fields start as empty lists, while payTypes and deliveryTypes start null, and only
 * setApplicableChannels refuses a null argument.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so when an instance is written to a stream every list it holds must
 * itself be serializable; ArrayList is, but a list handed in through a setter may not be.
 */
public class QueryPreOrderCouponListResBean implements Serializable{

	@Expose
	private String actId;
	
	/**
	 * Kept as one String even though the name is plural; any splitting into separate values has to
	 * happen outside this class.
	 */
	@Expose
	private String orderNos;
	
	@Expose
	private String orderLevel;
	
	@Expose
	private String definitionId;
	
	@Expose
	private String campaignId;
	
	/**
	 * This point count travels as text; a caller that needs arithmetic must parse it and handle
	 * null or non-numeric values itself.
	 */
	@Expose
	private String consumePointsOfTheOrder;
	
	/**
	 * This field, useableNow and isWXCoupon are Strings rather than booleans, so any test compares
	 * text, and a value never set reads as null.
	 */
	@Expose
	private String isAutoApplyMemberECard;
	@Expose
	private String shopName;
	@Expose
	private String termCode;
	@Expose
	private String srcCode;
	
	@Expose
	private String couponCode;
	
	@Expose
	private String type;
	
	@Expose
	private String typeName;
	
	@Expose
	private String name;
	
	@Expose
	private String couponDesc;
	
	/**
	 * appliedDate, updateDate and expiredDate are plain Strings; no format is enforced and no date
	 * comparison is done in this class.
	 */
	@Expose
	private String appliedDate;
	
	@Expose
	private String activeDay;
	
	@Expose
	private String activeDesc;
	
	@Expose
	private String useableNow;
	
	@Expose
	private String applicableDesc;
	
	@Expose
	private String couponShortDesc;
	
	/**
	 * Starts as an empty list so getApplicableChannels returns a usable list before any setter
	 * call; capacity 0 only defers allocation until the first add.
	 */
	@Expose
	private List<String> applicableChannels = new ArrayList<String>(0);
	
	/**
	 * Same empty start as applicableChannels, but its setter stores whatever it is given, null
	 * included.
	 */
	@Expose
	private List<String> applicableTermCodes = new ArrayList<String>(0);
	
	@Expose
	private String applicableShop;
	
	@Expose
	private String dtlUrl;
	
	@Expose
	private String activityPoint;
	
	/**
	 * discount, ration and activityPoint stay as text; this class does no arithmetic on them.
	 */
	@Expose
	private String discount;
	
	@Expose
	private String ration;
	
	@Expose
	private String productId;
	
	/**
	 * Unlike the two applicable lists above, this field and deliveryTypes have no initializer, so
	 * their getters return null until something assigns them.
	 */
	@Expose
	private List<String> payTypes;
	
	@Expose
	private List<String> deliveryTypes;
	
	@Expose
	private String couponDefId;
	
	@Expose
	private String isWXCoupon;
	
	@Expose
	private String applicableTime;
	
	@Expose
	private String source;
	
	@Expose
	private String updateDate;
	
	@Expose
	private String expiredDate;
	@Expose
	private String campaignScope;
	
	public String getDefinitionId() {
		return definitionId;
	}

	public void setDefinitionId(String definitionId) {
		this.definitionId = definitionId;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getOrderLevel() {
		return orderLevel;
	}

	public void setOrderLevel(String orderLevel) {
		this.orderLevel = orderLevel;
	}

	public String getOrderNos() {
		return orderNos;
	}

	public void setOrderNos(String orderNos) {
		this.orderNos = orderNos;
	}

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getConsumePointsOfTheOrder() {
		return consumePointsOfTheOrder;
	}

	public void setConsumePointsOfTheOrder(String consumePointsOfTheOrder) {
		this.consumePointsOfTheOrder = consumePointsOfTheOrder;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getIsAutoApplyMemberECard() {
		return isAutoApplyMemberECard;
	}

	public void setIsAutoApplyMemberECard(String isAutoApplyMemberECard) {
		this.isAutoApplyMemberECard = isAutoApplyMemberECard;
	}

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

	public String getSrcCode() {
		return srcCode;
	}

	public void setSrcCode(String srcCode) {
		this.srcCode = srcCode;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCouponDesc() {
		return couponDesc;
	}

	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}

	public String getCouponShortDesc() {
		return couponShortDesc;
	}

	public void setCouponShortDesc(String couponShortDesc) {
		this.couponShortDesc = couponShortDesc;
	}

	public String getApplicableDesc() {
		return applicableDesc;
	}

	public void setApplicableDesc(String applicableDesc) {
		this.applicableDesc = applicableDesc;
	}

	public String getActiveDesc() {
		return activeDesc;
	}

	public void setActiveDesc(String activeDesc) {
		this.activeDesc = activeDesc;
	}

	public String getActiveDay() {
		return activeDay;
	}

	public void setActiveDay(String activeDay) {
		this.activeDay = activeDay;
	}

	public String getUseableNow() {
		return useableNow;
	}

	public void setUseableNow(String useableNow) {
		this.useableNow = useableNow;
	}

	public String getAppliedDate() {
		return appliedDate;
	}

	public void setAppliedDate(String appliedDate) {
		this.appliedDate = appliedDate;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through the returned list alter
	 * this bean.
	 */
	public List<String> getApplicableChannels() {
		return applicableChannels;
	}

	/**
	 * A null argument is ignored and the current list kept, so calls through this setter can never
	 * make the field null; any other list replaces it by reference.
	 */
	public void setApplicableChannels(List<String> applicableChannels) {
		if (applicableChannels != null) {
			this.applicableChannels = applicableChannels;
		}
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getApplicableShop() {
		return applicableShop;
	}

	public void setApplicableShop(String applicableShop) {
		this.applicableShop = applicableShop;
	}

	public List<String> getApplicableTermCodes() {
		return applicableTermCodes;
	}

	/**
	 * Stores the reference as given, null included, so readers of getApplicableTermCodes must
	 * allow for null once a null has been passed here.
	 */
	public void setApplicableTermCodes(List<String> applicableTermCodes) {
		this.applicableTermCodes = applicableTermCodes;
	}

	public String getDtlUrl() {
		return dtlUrl;
	}

	public void setDtlUrl(String dtlUrl) {
		this.dtlUrl = dtlUrl;
	}

	public String getActivityPoint() {
		return activityPoint;
	}

	public void setActivityPoint(String activityPoint) {
		this.activityPoint = activityPoint;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getRation() {
		return ration;
	}

	public void setRation(String ration) {
		this.ration = ration;
	}

	public List<String> getPayTypes() {
		return payTypes;
	}

	/**
	 * Keeps the caller's list by reference, so later changes to that list show up here;
	 * setDeliveryTypes behaves the same way.
	 */
	public void setPayTypes(List<String> payTypes) {
		this.payTypes = payTypes;
	}

	public List<String> getDeliveryTypes() {
		return deliveryTypes;
	}

	public void setDeliveryTypes(List<String> deliveryTypes) {
		this.deliveryTypes = deliveryTypes;
	}

	public String getCouponDefId() {
		return couponDefId;
	}

	public void setCouponDefId(String couponDefId) {
		this.couponDefId = couponDefId;
	}

	public String getIsWXCoupon() {
		return isWXCoupon;
	}

	public void setIsWXCoupon(String isWXCoupon) {
		this.isWXCoupon = isWXCoupon;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getApplicableTime() {
		return applicableTime;
	}

	public void setApplicableTime(String applicableTime) {
		this.applicableTime = applicableTime;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public String getCampaignScope() {
		return campaignScope;
	}

	public void setCampaignScope(String campaignScope) {
		this.campaignScope = campaignScope;
	}
	
}
