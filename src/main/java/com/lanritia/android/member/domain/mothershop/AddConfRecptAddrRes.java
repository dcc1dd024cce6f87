package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * Every field starts non-null: isExPointByTerm as "0", the rest empty. Gson builds the object
 * through its no-argument constructor, so a key absent from the response keeps that default
 * instead of null. A setter given null does replace it.
 */
public class AddConfRecptAddrRes extends BaseRes {
	
	/**是否位区间增加*/
	@Expose private String isExPointByTerm = "0";
	/**区间名称*/
	@Expose private String termName = "";
	/**增长积分*/
	@Expose private String point = "";
	/**额外增长积分*/
	@Expose private String extraPoint = "";
	/**是否是官方促销品*/
	@Expose private String isOfficalPrd = "";
	/**底部提示语*/
	@Expose private String tips = "";
	
	/**
	 * @return the tips
	 */
	public String getTips() {
		return tips;
	}

	/**
	 * @param tips
	 *            the tips to set
	 */
	public void setTips(String tips) {
		this.tips = tips;
	}

	/**
	 * @return the isOfficalPrd
	 */
	public String getIsOfficalPrd() {
		return isOfficalPrd;
	}

	/**
	 * @param isOfficalPrd
	 *            the isOfficalPrd to set
	 */
	public void setIsOfficalPrd(String isOfficalPrd) {
		this.isOfficalPrd = isOfficalPrd;
	}

	/**
	 * @return the isExPointByTerm
	 */
	public String getIsExPointByTerm() {
		// This is a string flag, "0" unless the response sets it, so compare it with equals.
		return isExPointByTerm;
	}

	/**
	 * @param isExPointByTerm
	 *            the isExPointByTerm to set
	 */
	public void setIsExPointByTerm(String isExPointByTerm) {
		this.isExPointByTerm = isExPointByTerm;
	}

	/**
	 * @return the termName
	 */
	public String getTermName() {
		return termName;
	}

	/**
	 * @param termName
	 *            the termName to set
	 */
	public void setTermName(String termName) {
		this.termName = termName;
	}

	/**
	 * @return the point
	 */
	public String getPoint() {
		return point;
	}

	/**
	 * @param point
	 *            the point to set
	 */
	public void setPoint(String point) {
		this.point = point;
	}

	/**
	 * @return the extraPoint
	 */
	public String getExtraPoint() {
		return extraPoint;
	}

	/**
	 * @param extraPoint
	 *            the extraPoint to set
	 */
	public void setExtraPoint(String extraPoint) {
		this.extraPoint = extraPoint;
	}
	
	
}
