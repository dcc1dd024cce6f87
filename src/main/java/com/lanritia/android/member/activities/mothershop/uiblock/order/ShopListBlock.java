/*
 * Owns the list of shop cars shown in an expandable list view and hands it to a
 * ShopExpandableAdapter, which reads the list in place. bindData replaces the contents, creates
 * the adapter and expands every group; attachGifts and updateCarsWithGifts then edit the same list
 * and notify the adapter. The adapter exists only after the first bindData, so setEmptyShopHint
 * must not be called before it.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.view.View;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.widget.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ShopListBlock implements UiBlockContent {

	/**
	 * Assigned only in the constructor, so the adapter always reads the current contents.
	 */
	List<Y_ShopCar_new> shopCars;

	public static final String NO_SHOP_NOTICE = "您填写的地址附近暂无贝乐会员店，您的订单将由贝乐官方客服介入处理，可能会延迟到货。";

	public CustomExpandableListView getListView() {
		return listView;
	}

	boolean editable = true;

	OnItemActionListener listener;
	Context context;

	String emptyShopHint = "";

	public void setEmptyShopHint(String emptyShopHint) {
		this.emptyShopHint = emptyShopHint;
		adapter.notifyDataSetChanged();
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * Does not refresh the adapter, so the change shows on the next redraw of the group views.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public OnItemActionListener getListener() {
		return listener;
	}

	public void setListener(OnItemActionListener listener) {
		this.listener = listener;
	}

	private CustomExpandableListView listView;

	public ShopListBlock(View view) {
		this.listView = (CustomExpandableListView) view;
		this.context = listView.getContext();
		shopCars = new ArrayList<Y_ShopCar_new>();
	}

	public void updateCarsWithGifts(List<Y_ShopCar_new> carsExcludeGifts,
			List<Y_Product> gifts) {
		shopCars.clear();
		shopCars.addAll(carsExcludeGifts);
		attachGifts(gifts);
	}

	public void attachGifts(List<Y_Product> gifts) {
		Y_ShopCar_new shopCar = new Y_ShopCar_new();
		Y_Shop shop = new Y_Shop();
		shop.setCode("赠品");
		shop.setName("赠品");
		shopCar.setShop(shop);
		// Scans all groups and keeps the last one whose shop code is the gift code, reusing it in
		// place of the new placeholder.
		for (int i = 0; i < shopCars.size(); i++) {
			Y_ShopCar_new temp = shopCars.get(i);
			if (null != temp.getShop() && null != temp.getShop().getCode()
					&& temp.getShop().getCode().equalsIgnoreCase("赠品")) {
				shopCar = temp;
			}
		}
		// Taking the gift group out before re-adding it puts it last; with no gifts it simply
		// stays removed.
		shopCars.remove(shopCar);// 先删除再增加
		// 在shopCars中加入赠品
		if (null == gifts || gifts.size() == 0) {
			if (null != adapter) {
				adapter.notifyDataSetChanged();
			}
			return;
		}
		shopCar.setPackets(gifts);
		shopCars.add(shopCar);
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void bindData(T result) {
		// 商品列表
		if (null != result && result instanceof List) {
			shopCars.clear();
			shopCars.addAll((List<Y_ShopCar_new>) result);
			listView.setVisibility(View.VISIBLE);
		} else {
			// A non-list result hides the view but keeps the old cars, which the new adapter below
			// still shows and expands.
			listView.setVisibility(View.GONE);
		}
		adapter = new ShopExpandableAdapter(this);
		listView.setAdapter(adapter);
		int count = adapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			listView.expandGroup(i);
		}

	}

	private ShopExpandableAdapter adapter;

	@Override
	public View getView() {
		return null;
	}

}
