/*
 * Serializable, Gson-mapped special-sale section, one per row of the home-page special-sales list.
 * It carries header data (name, advertising text, logo, isShowHead), a component type, size, link,
 * timing values, and the ComponentBean pieces laid out inside it. Every field except compType is a
 * string, so consumers parse sizes and times themselves.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class SpecialSalesComponentBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String specialName;
	@Expose
	private String advertise;
	@Expose
	private String logo;
	@Expose
	private String isShowHead;
	/**
	 * The only numeric field. Gson leaves it at 0 when the key is missing, so a type of 0 cannot
	 * be told apart from an absent one.
	 */
	@Expose
	private int compType;
	@Expose
	private String width;
	@Expose
	private String height;
	@Expose
	private String linkUrl;
	@Expose
	private String startTime;
	@Expose
	private String endTime;
	/**
	 * startTime, endTime, nowTime, remainTime and remainTimeDescr are independent strings. Nothing
	 * here derives one from another, so they can disagree if the JSON does.
	 */
	@Expose
	private String nowTime;
	@Expose
	private String remainTime;
	@Expose
	private String remainTimeDescr;
	/**
	 * Null rather than empty when the JSON omits the key.
	 */
	@Expose
	private List<ComponentBean> componentList;

	public String getSpecialName() {
		return specialName;
	}

	public void setSpecialName(String specialName) {
		this.specialName = specialName;
	}

	public String getAdvertise() {
		return advertise;
	}

	public void setAdvertise(String advertise) {
		this.advertise = advertise;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getIsShowHead() {
		return isShowHead;
	}

	public void setIsShowHead(String isShowHead) {
		this.isShowHead = isShowHead;
	}

	public int getCompType() {
		return compType;
	}

	public void setCompType(int compType) {
		this.compType = compType;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public String getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
	}

	public String getRemainTimeDescr() {
		return remainTimeDescr;
	}

	public void setRemainTimeDescr(String remainTimeDescr) {
		this.remainTimeDescr = remainTimeDescr;
	}

	public List<ComponentBean> getComponentList() {
		return componentList;
	}

	public void setComponentList(List<ComponentBean> componentList) {
		this.componentList = componentList;
	}

}
