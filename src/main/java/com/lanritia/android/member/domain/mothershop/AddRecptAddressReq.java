/*
 * Address form request: receiver, phone, addr and isDefAddr have getters and can be read back,
 * while addressId, the three region codes and addressType can only be set.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 新增或修改收货地址：addressId为空时新增；isDefAddr为"1"时设为默认地址
 */
public class AddRecptAddressReq extends BaseReq {
	private String addressId;
	private String receiver;
	private String phone;
	private String provCode;
	private String cityCode;
	private String distCode;
	private String addr;
	/**
	 * Starts as "0", so an address is not marked default unless setIsDefAddr is given "1".
	 */
	private String isDefAddr = "0";
	/**
	 * Has no default and stays null until set.
	 */
	private String addressType;

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvCode(String provCode) {
		this.provCode = provCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setDistCode(String distCode) {
		this.distCode = distCode;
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

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}
}
