/*
 * Response describing an order: store code, name, address and phone, order code and price, and a
 * list of BuyProdResBean products. temnCode, ordCode and ordPrice start as empty strings and
 * prdList as an empty list, so a fresh instance returns those rather than null. temnName,
 * temnAddress and telPhone have no initializer and read as null until set.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.BuyProdResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class UserAgainByRes extends BaseRes {

	@Expose
	private String temnCode = "";
	@Expose
	private String ordCode = "";
	@Expose
	private String ordPrice = "";
	/**
	 * Calling setPrdList with null replaces this empty list, so code that iterates it after a set
	 * must handle null.
	 */
	@Expose
	private List<BuyProdResBean> prdList = new ArrayList<BuyProdResBean>();
	@Expose
	private String temnName;
	@Expose
	private String temnAddress;
	@Expose
	private String telPhone;

	public String getTemnCode() {
		return temnCode;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	public String getOrdCode() {
		return ordCode;
	}

	public void setOrdCode(String ordCode) {
		this.ordCode = ordCode;
	}

	public String getOrdPrice() {
		return ordPrice;
	}

	public void setOrdPrice(String ordPrice) {
		this.ordPrice = ordPrice;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public String getTemnAddress() {
		return temnAddress;
	}

	public void setTemnAddress(String temnAddress) {
		this.temnAddress = temnAddress;
	}

	public String getTemnName() {
		return temnName;
	}

	public void setTemnName(String temnName) {
		this.temnName = temnName;
	}

	public List<BuyProdResBean> getPrdList() {
		return prdList;
	}

	public void setPrdList(List<BuyProdResBean> prdList) {
		this.prdList = prdList;
	}

}
