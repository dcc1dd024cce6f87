/*
 * Describes the result of refreshing a shopping cart: refreshed per-item data in prdInfoList, a
 * change flag, and a tip text. The three fields are independent, and this class neither checks the
 * flag against the list nor requires the tip to be present.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RefreshShoppingcartInfoResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 刷新购物车信息的response
 */
public class RefreshShoppingcartInfoRes extends BaseRes {
	/**
	 * 用于刷新购物车商品的信息
	 */
	@Expose
	private List<RefreshShoppingcartInfoResBean> prdInfoList;	//刷新购物车商品的信息
	
	/**
	 * 该人的购物车和之前的商品有变化的标志
	 */
	@Expose
	private String isChanged;	//购物车是否有变化的标志
	
	/**
	 * 弹出提示购物车变化的提示语
	 */
	@Expose
	private String tipDesrc;
	
	public List<RefreshShoppingcartInfoResBean> getPrdInfoList() {
		return prdInfoList;
	}

	public void setPrdInfoList(List<RefreshShoppingcartInfoResBean> prdInfoList) {
		this.prdInfoList = prdInfoList;
	}
	
	/**
	 * Returns the raw string flag; its accepted values are not defined in this class, so compare
	 * it against the server's values rather than treating it as a boolean.
	 */
	public String getIsChanged() {
		return isChanged;
	}

	public void setIsChanged(String isChanged) {
		this.isChanged = isChanged;
	}

	/**
	 * No default is set, so this can be null; guard before displaying it.
	 */
	public String getTipDesrc() {
		return tipDesrc;
	}

	public void setTipDesrc(String tipDesrc) {
		this.tipDesrc = tipDesrc;
	}

	
	
}
