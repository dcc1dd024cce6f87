/*
 * Read-only profile response: nickname, point, avatar, mobile, gender, growthValue, levelCode,
 * three count strings and a list of Child entries.
 */
package com.lanritia.android.member.domain.user;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.types.Child;

import java.util.List;

public class GetProfileRes extends BaseRes {
	@Expose
	private String nickname;
	@Expose
	private String point;
	@Expose
	private String avatar;
	@Expose
	private String mobile;
	@Expose
	private String gender;
	/**
	 * childs is null when absent and may be empty, so guard before reading the first child.
	 */
	@Expose
	private List<Child> childs;
	@Expose
	private String growthValue;
	@Expose
	private String levelCode;
	/**
	 * shareCount, ftfCount and myKnowCount are strings, so parse before summing; for example "3" +
	 * "2" concatenates to "32" without parsing.
	 */
	@Expose
	private String shareCount;
	@Expose
	private String ftfCount;
	@Expose
	private String myKnowCount;

	public String getNickname() {
		return nickname;
	}

	public String getPoint() {
		return point;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getMobile() {
		return mobile;
	}

	public String getGender() {
		return gender;
	}

	public List<Child> getChilds() {
		return childs;
	}

	public String getGrowthValue() {
		return growthValue;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public String getShareCount() {
		return shareCount;
	}

	public String getFtfCount() {
		return ftfCount;
	}

	public String getMyKnowCount() {
		return myKnowCount;
	}
}
