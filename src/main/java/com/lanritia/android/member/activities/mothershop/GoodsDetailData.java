/*
 * Per-page data of the goods detail screen; CheckPointEnoughTask reads its shop and product to
 * build a one-item order. The product comes from the constructor and can be replaced later, while
 * the shop and the chat panel info stay null until their setters are called.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.bean.Info4ChatPanel;

/**
 * Holds the shop, product and chat panel info of the goods detail page.
 */
class GoodsDetailData {
	private Info4ChatPanel chatPanelInfo;
	private Y_Shop shop;
	private Y_Product product;

	public Info4ChatPanel getChatPanelInfo() {
		return chatPanelInfo;
	}

	public void setChatPanelInfo(Info4ChatPanel chatPanelInfo) {
		this.chatPanelInfo = chatPanelInfo;
	}

	public Y_Shop getShop() {
		return shop;
	}

	public void setShop(Y_Shop shop) {
		this.shop = shop;
	}

	final GoodsDetailActivity activity;

	public GoodsDetailData(GoodsDetailActivity activity, Y_Product product) {
		this.activity = activity;
		this.product = product;
	}

	public Y_Product getProduct() {
		return product;
	}

	public void setProduct(Y_Product product) {
		this.product = product;
	}

}
