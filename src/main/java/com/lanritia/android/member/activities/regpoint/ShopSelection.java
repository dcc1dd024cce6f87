/*
 * Shared choose-shop state: a name, the chosen shop's code and the candidate shops, read and
 * written by the task, popup listener and form.
 */
package com.lanritia.android.member.activities.regpoint;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;

import java.util.List;

public class ShopSelection {
	
	final SelfRegPointChooseShopActivity activity;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ShopSelection(SelfRegPointChooseShopActivity a) {
		activity = a;
	}

	public List<Y_Shop> getShops() {
		return shops;
	}

	public void setShops(List<Y_Shop> shops) {
		this.shops = shops;
	}

	private String name;

	private String code;

	public ShopSelection(SelfRegPointChooseShopActivity a, String n) {
		activity = a;
		name = n;
	}

	private List<Y_Shop> shops;

	public ShopSelection(SelfRegPointChooseShopActivity a, String n, List s) {
		activity = a;
		name = n;
		shops = s;
		// This preselects the first shop's code, so s must be non-null and non-empty; the list is
		// stored as given.
		code = shops.get(0).getCode();
	}
	
	
}
