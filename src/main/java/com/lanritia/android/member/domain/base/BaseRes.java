/*
 * Response base that each specific response extends; Gson fills code, desc and tsno, and each
 * stays null if its key is missing.
 */
package com.lanritia.android.member.domain.base;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 响应报文公共部分：code为"100"表示成功，desc为描述
 */
public class BaseRes implements Serializable {
	/**
	 * Fixed at 1 so serialized instances keep a stable class version.
	 */
	private static final long serialVersionUID = 1L;

	@Expose
	private String code;
	@Expose
	private String desc;
	@Expose
	private String tsno;// 请求的报文流水号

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

	public String getTsno() {
		return tsno;
	}

	public void setTsno(String tsno) {
		this.tsno = tsno;
	}
}
