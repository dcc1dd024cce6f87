/*
 * Response with nver, appurl, type and ctnt strings.
 */
package com.lanritia.android.member.domain.sys;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class CheckAppVerRes extends BaseRes {
	@Expose
	private String nver;
	@Expose
	private String appurl;
	@Expose
	private String type;
	@Expose
	private String ctnt;

	public String getNver() {
		return nver;
	}

	public String getAppurl() {
		return appurl;
	}

	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}

	/**
	 * type and ctnt have setters but no getters, so this class offers no way to read them back;
	 * nver has a getter only, and appurl both.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public void setCtnt(String ctnt) {
		this.ctnt = ctnt;
	}
}
