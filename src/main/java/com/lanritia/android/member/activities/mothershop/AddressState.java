/*
 * Holds the address list page's current address string and selected flag for one
 * UserAddressManagerActivity, read and written through plain getters and setters.
 */
package com.lanritia.android.member.activities.mothershop;

/**
 * 记录列表页相关信息
 *
 */
class AddressState {
	final UserAddressManagerActivity activity;
	/**
	 * 当前选中地址
	 */
	String address;
	/**
	 * 当前选中状态
	 */
	boolean selected;

	/**
	 * The constructor is private, so only code inside this class can create an instance.
	 */
	private AddressState(UserAddressManagerActivity activity) {
		this.activity = activity;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
