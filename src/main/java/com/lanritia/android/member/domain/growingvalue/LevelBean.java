/*
 * Gson fills the three fields, and getLevelValueInt turns the text threshold into an int.
 */
package com.lanritia.android.member.domain.growingvalue;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 成长等级：达到该等级所需的成长值(levelValue)、名称及特权
 */
public class LevelBean {
	@Expose
	private String levelValue;
	@Expose
	private String levelName;
	@Expose
	private List<PrivilegeBean> privilegeBeanList;

	/**
	 * levelValue as a number; an empty or non-numeric value counts as 0.
	 */
	public int getLevelValueInt() {
		// trim allows padding, so " 12 " gives 12; a null levelValue throws NullPointerException
		// inside the try and also yields 0.
		try {
			return Integer.parseInt(levelValue.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public String getLevelValue() {
		return levelValue;
	}

	public String getLevelName() {
		return levelName;
	}

	public List<PrivilegeBean> getPrivilegeBeanList() {
		return privilegeBeanList;
	}
}
