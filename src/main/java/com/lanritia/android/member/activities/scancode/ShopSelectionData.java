/*
 * Keeps the shop search keyword, the shop list and the chosen shop code for
 * InputScanCodeManuallyActivity. The stored shop code decides whether SelfRegPointTask calls step
 * one or step two. SelfRegPointTask and ShopPopupListener both write that code.
 */
package com.lanritia.android.member.activities.scancode;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;

import java.util.List;

public class ShopSelectionData {
	final InputScanCodeManuallyActivity activity;

	private String keyword;
	private List<Y_Shop> shops;
	private String shopCode;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public ShopSelectionData(InputScanCodeManuallyActivity activity) {
		this.activity = activity;
	}

	public List<Y_Shop> getShops() {
		return shops;
	}

	public void setShops(List<Y_Shop> shops) {
		this.shops = shops;
	}

	public ShopSelectionData(InputScanCodeManuallyActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	public ShopSelectionData(InputScanCodeManuallyActivity activity, String keyword, List<Y_Shop> shops) {
		this.activity = activity;
		this.keyword = keyword;
		this.shops = shops;
		// Takes the first shop's code, so this constructor needs a non-null, non-empty list or it
		// throws.
		shopCode = this.shops.get(0).getCode();
	}
}
