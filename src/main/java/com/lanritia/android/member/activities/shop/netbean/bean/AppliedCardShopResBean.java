/*
 * Gson data holder for one shop entry in a shop-list response: its coordinates, address, distance,
 * terminal code and name, and several yes/no flags. Every field is a String, numbers and flags
 * included, so callers parse or compare text. The @Expose marks only matter when the Gson instance
 * is built with excludeFieldsWithoutExposeAnnotation.
 */
package com.lanritia.android.member.activities.shop.netbean.bean;

import com.google.gson.annotations.Expose;

public class AppliedCardShopResBean {
	@Expose
	private String longitude;
	@Expose
	private String latitude;
	@Expose
	private String isAppliedCard;
	@Expose
	private String ecardId;
	@Expose
	private String level;
	@Expose
	private String detailAddr;
	@Expose
	private String distance;
	@Expose
	private String termCode;
	@Expose
	private String termName;
	@Expose
	private String isFlagship;
	@Expose
	private String isFavorite;
	
	/**
	 * String flag values "1" and "0"; flag fields here are Strings, so compare them with equals,
	 * never with ==.
	 */
	public static final String IS_MYLOVE = "1";
	public static final String ISNOT_MYLOVE = "0";

	/**
	 * Coordinates come back as text and are null when the JSON omits them, so callers must parse
	 * them and check for null.
	 */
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
	public String getIsAppliedCard() {
		return isAppliedCard;
	}
	public void setIsAppliedCard(String isAppliedCard) {
		this.isAppliedCard = isAppliedCard;
	}
	public String getEcardId() {
		return ecardId;
	}
	public void setEcardId(String ecardId) {
		this.ecardId = ecardId;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getDetailAddr() {
		return detailAddr;
	}
	public void setDetailAddr(String detailAddr) {
		this.detailAddr = detailAddr;
	}
	/**
	 * Distance stays as text exactly as the server sent it; no unit or parsing is applied here.
	 */
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getTermCode() {
		return termCode;
	}
	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
	public String getTermName() {
		return termName;
	}
	public void setTermName(String termName) {
		this.termName = termName;
	}
	public String getIsFlagship() {
		return isFlagship;
	}
	public void setIsFlagship(String isFlagship) {
		this.isFlagship = isFlagship;
	}
	public String getIsFavorite() {
		return isFavorite;
	}
	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

}
