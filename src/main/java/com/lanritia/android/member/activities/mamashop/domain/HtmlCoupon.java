/*
 * A coupon as it is shown to the user: its name, type name, description, code and two URLs, plus
 * three lists of product beans for basic, plus and gift items. The response parser fills the
 * exposed fields, and views read them through the accessors.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so that instances can go through Java serialization. It declares no
 * serialVersionUID, so the runtime computes one from the class shape.
 */
public class HtmlCoupon implements Serializable {
	@Expose
	private String linkURL;
	@Expose
	private String typeName;
	@Expose
	private String name;
	/**
	 * The three product lists have no default value. Each stays null unless it is set, so callers
	 * must check before iterating.
	 */
	@Expose
	private List<HtmlProductBean> basicProds;
	@Expose
	private List<HtmlProductBean> plusProds;
	@Expose
	private List<HtmlProductBean> giftProds;
	/**
	 * dtlUrl and linkURL are separate URLs; nothing here derives one from the other.
	 */
	@Expose
	private String dtlUrl;
	@Expose
	private String desc;
	@Expose
	private String couponCode;
	

	public String getLinkURL() {
		return linkURL;
	}

	public void setLinkURL(String linkURL) {
		this.linkURL = linkURL;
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

	public List<HtmlProductBean> getBasicProds() {
		return basicProds;
	}

	public void setBasicProds(List<HtmlProductBean> basicProds) {
		this.basicProds = basicProds;
	}

	public List<HtmlProductBean> getPlusProds() {
		return plusProds;
	}

	public void setPlusProds(List<HtmlProductBean> plusProds) {
		this.plusProds = plusProds;
	}

	public List<HtmlProductBean> getGiftProds() {
		return giftProds;
	}

	public void setGiftProds(List<HtmlProductBean> giftProds) {
		this.giftProds = giftProds;
	}

	public String getDtlUrl() {
		return dtlUrl;
	}

	public void setDtlUrl(String dtlUrl) {
		this.dtlUrl = dtlUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
