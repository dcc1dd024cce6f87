/*
 * Response with a terminal's product list, its phone and address, a total row count and a delivery
 * switch.
 */
package com.lanritia.android.member.domain.card;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class TemnProdsRes extends BaseRes {
	/**
	 * Package-private, unlike the other fields, and starts as an empty list rather than null.
	 */
	@Expose
	List<TemnProdResBean> temnProdResBeanList = new ArrayList<TemnProdResBean>();
	@Expose
    private String phone; //电话
	/**
	 * The total count is an int here, whereas MemberCardSideShopsRes keeps it as a String.
	 */
	@Expose
    private int allRowsNo; //总条数
	@Expose
	private String address;//地址
	/**
	 * An int that defaults to 0, which is neither of the documented values 1 or 2 until a value is
	 * set.
	 */
	@Expose
	private int delivery;// 1）	配送开关1、有 2、无
	


	public List<TemnProdResBean> getTemnProdResBeanList() {
		return temnProdResBeanList;
	}

	public void setTemnProdResBeanList(List<TemnProdResBean> temnProdResBeanList) {
		this.temnProdResBeanList = temnProdResBeanList;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getAllRowsNo() {
		return allRowsNo;
	}

	public void setAllRowsNo(int allRowsNo) {
		this.allRowsNo = allRowsNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getDelivery() {
		return delivery;
	}

	public void setDelivery(int delivery) {
		this.delivery = delivery;
	}

}
