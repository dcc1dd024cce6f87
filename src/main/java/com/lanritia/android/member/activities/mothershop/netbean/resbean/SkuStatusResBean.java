/*
 * Describes the check result for one product at one terminal: activity id, terminal code and name,
 * SKU, check type and description, and whether the item should be removed. It extends BaseRes
 * although it is used as a list element. Only needRemove has a default.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 商品校验是否可用Response
 */
public class SkuStatusResBean extends BaseRes  {

	/**
	 * 扫描活动标识
	 */
	@Expose
	private String  actId;
	
	/**
	 * 终端编码
	 */
	@Expose
	private String  termCode;
	
	/**
	 * 终端名称
	 */
	@Expose
	private String  termName;
	
	/**
	 * 商品编码
	 */
	@Expose
	private String  sku;
	
	/**
	 * 状态i18n
	 */
	@Expose
	private String checkType;
	
	/**
	 * 检验描述
	 */
	@Expose
	private String checkDes;
	
	/**
	 * 是否去除，默认0：否，1：是
	 */
	@Expose
	private String needRemove = "0";
	
	public String getActId() {
		return actId;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	public String getTermCode() {
		return termCode;
	}
	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
	public String getTermName() {
		return termName;
	}
	public void setTermName(String termName) {
		this.termName = termName;
	}
	/**
	 * sku is a String here, while SuperValChangeInfoRes stores it as a long; convert explicitly
	 * when matching the two.
	 */
	public String getSku() {
		return sku;
	}
	public void setSku(String sku) {
		this.sku = sku;
	}
	
	public String getCheckType() {
		return checkType;
	}
	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}
	public String getCheckDes() {
		return checkDes;
	}
	public void setCheckDes(String checkDes) {
		this.checkDes = checkDes;
	}
	/**
	 * Returns "0" unless deserialization or the setter replaced it, because the field is
	 * initialised; a setter call with null replaces that default with null.
	 */
	public String getNeedRemove() {
		return needRemove;
	}
	/**
	 * Stores any string unchecked, including null or values other than "0" and "1".
	 */
	public void setNeedRemove(String needRemove) {
		this.needRemove = needRemove;
	}
}
