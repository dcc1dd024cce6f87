/*
 * Serializable, Gson-mapped piece of a special-sale section: an image with a link, its width,
 * height, x and y, and optionally the products it shows. Size and position stay as text, so any
 * layout code has to parse them and cope with null or malformed values.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class ComponentBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String imgUrl;
	@Expose
	private String linkUrl;
	@Expose
	private String width;
	@Expose
	private String height;
	@Expose
	private String x;
	@Expose
	private String y;
	/**
	 * Gson leaves absent fields untouched, so this is null, not empty, when the JSON omits the
	 * key.
	 */
	@Expose
	private List<SpecialSalesPrdBean> prdBeanList;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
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

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public List<SpecialSalesPrdBean> getPrdBeanList() {
		return prdBeanList;
	}

	public void setPrdBeanList(List<SpecialSalesPrdBean> prdBeanList) {
		this.prdBeanList = prdBeanList;
	}
}
