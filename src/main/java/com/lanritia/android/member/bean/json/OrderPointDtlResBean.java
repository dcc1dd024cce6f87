/*
 * Response bean for point-order detail: terminal code, product name, the point amount to exchange
 * and a list of security-code beans. Each field carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes it.
 */
package com.lanritia.android.member.bean.json;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.SecurityCodeResBean;

import java.util.List;

public class OrderPointDtlResBean {
	
	@Expose
	private String termCode;
	
	@Expose
	private String prdName;
	
	@Expose
	private String toExPointAmount;

	/**
	 * Stays null when the response has no such array.
	 */
	@Expose
	private List<SecurityCodeResBean> secCodes;

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}

	public String getToExPointAmount() {
		return toExPointAmount;
	}

	public void setToExPointAmount(String toExPointAmount) {
		this.toExPointAmount = toExPointAmount;
	}

	public List<SecurityCodeResBean> getSecCodes() {
		return secCodes;
	}

	public void setSecCodes(List<SecurityCodeResBean> secCodes) {
		this.secCodes = secCodes;
	}

	

}
