/*
 * Holds three strings about one child: age, gender code and expected confinement date. It has
 * getters and no setters, and FtfJoinMemberBean keeps a list of these as childList.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;

/**
 * 报名用户的孩子信息
 */
public class FtfExtraBean {
	@Expose
	private String age;
	@Expose
	private String genderCode;
	@Expose
	private String expConfinementDate;

	public String getAge() {
		return age;
	}

	public String getGenderCode() {
		return genderCode;
	}

	public String getExpConfinementDate() {
		return expConfinementDate;
	}
}
