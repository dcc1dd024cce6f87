/*
 * Request for a magazine article, carrying a birthday string and a method type.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

public class NewestMagazineReq extends BaseReq {

	/**
	 * Defaults to "getRandArticle", so a caller usually sets only the birthday.
	 */
	private String methType = "getRandArticle";
	private String birthday;

	public String getBirthday() {
		return this.birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getMethType() {
		return this.methType;
	}

	public void setMethType(String methType) {
		this.methType = methType;
	}

}
