/*
 * Supplies the shop list on the choose-shop screen. It reads the activity's shops list and
 * selectedShop on every call. Rows are recycled through a ShopItemHolder stored in the view tag,
 * and each bind marks the row selected when its shop code matches the selected shop. Each row also
 * gets a click listener that carries this adapter and the shop.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.order.ShopInfoBlock;

public class ShopListAdapter extends BaseAdapter {

	final SubmitOrderChooseShopActivity activity;

	public ShopListAdapter(SubmitOrderChooseShopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {

		// A null list and an empty list both count as zero rows.
		if (activity.shops == null || activity.shops.isEmpty())
			return 0;

		return activity.shops.size();
	}

	@Override
	public Object getItem(int position) {

		if (activity.shops == null || activity.shops.isEmpty())
			return null;

		// Any position past the end returns null instead of throwing. getView then skips binding
		// for that position.
		if (position >= activity.shops.size())
			return null;
		return activity.shops.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Y_Shop shop = (Y_Shop) getItem(position);

		ShopItemHolder holder;
		View view;
		// On a new row the view is inflated and its ShopInfoBlock is built once. A recycled row
		// gets its existing block back from the tag.
		if (convertView == null) {
			view = View.inflate(activity.getApplicationContext(), R.layout.shop_detail_item_bafen, null);

			// 通过view 找出其孩子集合
			holder = new ShopItemHolder(activity);
			holder.block = new ShopInfoBlock(view);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ShopItemHolder) convertView.getTag();
		}

		// 对底下的孩子重新赋值
		if (shop != null && holder != null) {
			// The selected shop may be null, meaning nothing is chosen. In that case every row is
			// bound as not selected. The shop's own code must be non-null, because equals is
			// called on it.
			if (activity.selectedShop != null && shop.getCode().equals(activity.selectedShop.getCode())) {
				holder.block.bindSelectable(shop, true);
			} else {
				holder.block.bindSelectable(shop, false);
			}

			// A new listener is attached on every bind, because a recycled row may now show a
			// different shop than when it was first created.
			view.setOnClickListener(new ShopItemClickListener(this, shop));
			
		}

		return view;
	}

}
