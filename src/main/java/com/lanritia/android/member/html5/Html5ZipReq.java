/*
 * Request body for a zip package, extending BaseReq with one @Expose field, czipVer, so a Gson set
 * to honor @Expose includes it.
 */
package com.lanritia.android.member.html5;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * zip包的请求包体
 *
 */
public class Html5ZipReq extends BaseReq {

	@Expose
	private String czipVer;

	public String getCzipVer() {
		return czipVer;
	}

	public void setCzipVer(String czipVer) {
		this.czipVer = czipVer;
	}

	
	
}
