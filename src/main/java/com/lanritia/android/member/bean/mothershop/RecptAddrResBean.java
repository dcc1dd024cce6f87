/*
 * Holds one address record with twelve String fields, each with a getter and a setter, plus
 * getFullAddress for display. Province, city and district each keep a code and a name side by
 * side, so changing one level means updating both its code and its name. It is Serializable with a
 * fixed serialVersionUID, so it can be put in an Intent or a Bundle.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 收货地址：isDefAddr为"1"时是默认地址
 */
public class RecptAddrResBean implements Serializable {
	private static final long serialVersionUID = 1L;

	@Expose
	private String addrId;
	@Expose
	private String receiver;
	@Expose
	private String recePhone;
	@Expose
	private String provCode;
	@Expose
	private String provName;
	@Expose
	private String cityCode;
	@Expose
	private String cityName;
	@Expose
	private String distCode;
	@Expose
	private String districtName;
	@Expose
	private String addr;
	@Expose
	private String isDefAddr;
	@Expose
	private String deliveryType;

	/**
	 * Province, city, district and street joined without separators, like Y_ReceiverAddress.
	 */
	public String getFullAddress() {
		// Appends the four name parts in order. For provName "A", cityName "B", districtName "C"
		// and addr "D 5", the result is "ABCD 5". A null part is appended as the text "null",
		// because that is how StringBuffer.append writes null.
		StringBuffer buf = new StringBuffer();
		buf.append(provName);
		buf.append(cityName);
		buf.append(districtName);
		buf.append(addr);
		return buf.toString();
	}

	public String getAddrId() {
		return addrId;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getRecePhone() {
		return recePhone;
	}

	public void setRecePhone(String recePhone) {
		this.recePhone = recePhone;
	}

	public String getProvCode() {
		return provCode;
	}

	public void setProvCode(String provCode) {
		this.provCode = provCode;
	}

	public String getProvName() {
		return provName;
	}

	public void setProvName(String provName) {
		this.provName = provName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistCode() {
		return distCode;
	}

	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getIsDefAddr() {
		return isDefAddr;
	}

	public void setIsDefAddr(String isDefAddr) {
		this.isDefAddr = isDefAddr;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
}
