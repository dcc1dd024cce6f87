/*
 * Serializable base for third-party responses. Gson fills the exposed code and desc fields,
 * subclasses add their own fields, and OutwardHttpClient sets the code itself when a request
 * fails.
 */
package com.lanritia.android.member.thirdparty.outwardHttp;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 第三方平台(微博、QQ、微信)接口的返回结果
 */
public class OutwardBaseRes implements Serializable {
	private static final long serialVersionUID = 1L;

	@Expose
	private String code;
	@Expose
	private String desc;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
