/*
 * Request for a product's picture details, identified by prdId, termCode, prdGroupcode, specialId
 * and isSpecialSale, all plain strings.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class PrdPicDetailInfoReq extends BaseReq{
	@Expose
	private String prdId;
	@Expose
	private String termCode;
	@Expose
	private String prdGroupcode;
	@Expose
	private String specialId;
	@Expose
	private String isSpecialSale;
	public String getSpecialId() {
		return specialId;
	}
	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}
	public String getPrdId() {
		return prdId;
	}
	public void setPrdId(String prdId) {
		this.prdId = prdId;
	}
	public String getTermCode() {
		return termCode;
	}
	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
	public String getPrdGroupcode() {
		return prdGroupcode;
	}
	public void setPrdGroupcode(String prdGroupcode) {
		this.prdGroupcode = prdGroupcode;
	}

	public String getIsSpecialSale() {
		return isSpecialSale;
	}

	public void setIsSpecialSale(String isSpecialSale) {
		this.isSpecialSale = isSpecialSale;
	}
	
	
}
