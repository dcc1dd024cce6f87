/*
 * Serializable, Gson-mapped recommended tag holding its text, isRegist and isSelected flags as
 * strings, and a URL.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * 推荐的热门标签：isRegist为"1"时已关注
 */
public class RecommendTagBean implements Serializable {
	private static final long serialVersionUID = 1L;

	@Expose
	private String text;
	@Expose
	private String isRegist;
	@Expose
	private String isSelected;
	@Expose
	private String url;

	public String getText() {
		return text;
	}

	public String getIsRegist() {
		return isRegist;
	}

	/**
	 * isSelected is the only field that can change after parsing; the others are read-only.
	 */
	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}

	public String getUrl() {
		return url;
	}
}
