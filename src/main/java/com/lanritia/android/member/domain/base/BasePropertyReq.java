/*
 * Adds device properties to the common request fields; every value, width, height and dpi
 * included, is held as a String with a getter and setter.
 */
package com.lanritia.android.member.domain.base;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 附带手机属性(品牌、型号、屏幕、系统版本等)的请求
 */
public class BasePropertyReq extends BaseReq {
	private String osver;// 系统版本
	private String brand;// 手机品牌
	private String model;// 手机型号
	/**
	 * Screen size and density are String fields, so numeric values must be turned into text before
	 * they are set.
	 */
	private String width;
	private String height;
	private String dpi;
	private String iccid;// 手机卡ID
	/**
	 * All eight fields stay null until set, and they travel alongside every field inherited from
	 * BaseReq.
	 */
	private String vernm;// 应用版本名

	public String getOsver() {
		return osver;
	}

	public void setOsver(String osver) {
		this.osver = osver;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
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

	public String getDpi() {
		return dpi;
	}

	public void setDpi(String dpi) {
		this.dpi = dpi;
	}

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getVernm() {
		return vernm;
	}

	public void setVernm(String vernm) {
		this.vernm = vernm;
	}
}
