/*
 * Gson-mapped pair of exposed strings, secCode and exchFlag, each null until set. The class is not
 * Serializable.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

public class SecurityCodeResBean {
	@Expose
	private String secCode;
	@Expose
	private String exchFlag;
	
	public String getSecCode() {
		return secCode;
	}
	public void setSecCode(String secCode) {
		this.secCode = secCode;
	}
	public String getExchFlag() {
		return exchFlag;
	}
	
	public void setExchFlag(String exchFlag) {
		this.exchFlag = exchFlag;
	}
	
}
