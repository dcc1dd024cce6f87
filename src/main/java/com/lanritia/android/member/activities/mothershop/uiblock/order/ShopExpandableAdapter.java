/*
 * Adapts the ShopListBlock's shopCars list to an expandable list: each shop car is a group showing
 * its shop header, and each of its packets is a child goods row. It reads block.shopCars,
 * block.editable, block.emptyShopHint and block.listener on every call, so changes there appear
 * after notifyDataSetChanged. Row views are inflated once and then reused through view holders
 * stored as tags, which is why every bind sets each visibility explicitly. Header button taps and
 * the choose-shop listener forward integer action codes to the block's listener.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.util.MotherShopUtil;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;

import java.text.DecimalFormat;

class ShopExpandableAdapter extends BaseExpandableListAdapter {
	final ShopListBlock block;

	ShopExpandableAdapter(ShopListBlock block) {
		this.block = block;
	}

	@Override
	public int getGroupCount() {
		return block.shopCars != null ? block.shopCars.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list or a group with null packets both count as zero children.
		return block.shopCars != null ? block.shopCars.get(groupPosition)
				.getPackets() != null ? block.shopCars.get(groupPosition)
				.getPackets().size() : 0 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return block.shopCars != null ? block.shopCars.get(groupPosition) : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Mirrors getChildrenCount: a null list or null packets give null instead of throwing.
		return block.shopCars != null ? block.shopCars.get(groupPosition)
				.getPackets() != null ? block.shopCars.get(groupPosition)
				.getPackets().get(childPosition) : null : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, matching hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ShopViewHolder holder = null;
		final Y_ShopCar_new car = block.shopCars.get(groupPosition);
		if (convertView == null || convertView.getTag() == null) {
			holder = new ShopViewHolder(this);
			convertView = LayoutInflater.from(block.context).inflate(
					R.layout.mothershop_submitorder_shop_layout, null);
			holder.shopName = (TextView) convertView
					.findViewById(R.id.tv_shop_name);
			holder.addressFlag = (ImageView) convertView
					.findViewById(R.id.iv_address_flag);
			holder.shopAddress = (TextView) convertView
					.findViewById(R.id.tv_shop_addr);
			holder.changeButton = (Button) convertView
					.findViewById(R.id.btn_chang_shop);
			holder.crossBroader = (ImageView) convertView
					.findViewById(R.id.iv_cross_broader);
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}
		// Reset on each bind because a recycled header may have been switched to multiline further
		// down.
		holder.shopName.setSingleLine(true);
		if (car.isShopEmpty()) {// 没有可用门店选项
			holder.shopName.setText("");
			holder.addressFlag.setVisibility(View.GONE);
			holder.shopAddress.setVisibility(View.GONE);
		} else {
			holder.shopName.setVisibility(View.VISIBLE);
			Y_Shop shop = car.getShop();
			holder.shopName.setText(shop.getName());
			if (!TextUtils.isEmpty(shop.getDistance())) {
				holder.addressFlag.setVisibility(View.VISIBLE);
				holder.shopAddress.setVisibility(View.VISIBLE);
				holder.shopAddress.setText(MotherShopUtil
						.formatDistance(shop.getDistance().toString()));
			} else {
				holder.addressFlag.setVisibility(View.GONE);
				holder.shopAddress.setVisibility(View.GONE);

			}
		}
		// The steps that follow override the visibility set above, in order: a group that isn't a
		// user choice hides the distance even if one exists, and the change button finally depends
		// on both editable and the user-choice flag. For example a user-choice group with no shop
		// shows emptyShopHint over several lines, hides the distance, and shows the button only
		// when editable.
		if (car.isUserChoic()) {
			holder.addressFlag.setVisibility(View.VISIBLE);
			holder.shopAddress.setVisibility(View.VISIBLE);
			holder.changeButton.setVisibility(View.VISIBLE);
			if (car.isShopEmpty()) {
				holder.shopName.setSingleLine(false);
				holder.shopName.setText(block.emptyShopHint);
				holder.addressFlag.setVisibility(View.GONE);
				holder.shopAddress.setVisibility(View.GONE);
			}

		} else {
			holder.addressFlag.setVisibility(View.GONE);
			holder.shopAddress.setVisibility(View.GONE);
			// 隐藏button 区
			holder.changeButton.setVisibility(View.GONE);
		}
		if (block.editable && car.isUserChoic()) {
			holder.changeButton.setVisibility(View.VISIBLE);
		} else {
			holder.changeButton.setVisibility(View.GONE);
		}
		// Reads the first packet, so every group reaching this point needs at least one packet;
		// the cross-border mark follows that first packet only.
		if (!car.getPackets().get(0).isForeignProduct()) {
			holder.crossBroader.setVisibility(View.GONE);
		} else {
			holder.crossBroader.setVisibility(View.VISIBLE);
		}
		// Set again on every bind; a tap sends action code 2 to the block's listener if one is
		// set.
		holder.changeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != block.listener) {
					block.listener.onItemAction(2);
				}
			}
		});
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final Y_Product goods = block.shopCars.get(groupPosition)
				.getPackets().get(childPosition);
		// A null packet yields no view at all.
		if (goods == null) {
			return null;
		} else {
			GoodsViewHolder holder = null;
			if (convertView == null || convertView.getTag() == null) {
				holder = new GoodsViewHolder(this);
				convertView = LayoutInflater.from(block.context).inflate(
						R.layout.mothershop_submitorder_goods_layout, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.iv_goods_icon);
				holder.name = (TextView) convertView
						.findViewById(R.id.tv_product_name);
				holder.info = (TextView) convertView
						.findViewById(R.id.tv_product_info);
				holder.price = (TextView) convertView
						.findViewById(R.id.tv_product_price);
				holder.num = (TextView) convertView
						.findViewById(R.id.tv_product_num);
				holder.noStock = (TextView) convertView
						.findViewById(R.id.tv_no_stock);
				convertView.setTag(holder);
			}
			else{
				holder = (GoodsViewHolder) convertView.getTag();
			}
			// An empty URL clears the icon.
			if (!TextUtils.isEmpty(goods.getIconUrl())) {
				BasicApplication.imageLoader.displayImage(goods.getIconUrl(), holder.icon);
			} else {
				// Clearing matters for recycled rows, which would otherwise keep the previous
				// product's image.
				holder.icon.setImageDrawable(null);
			}
			holder.name.setText(goods.getName());
			holder.info.setText(goods.getModel());
			holder.price.setText("￥"
					+ new DecimalFormat(AppConstants.FORMAT_PRICE).format(goods.getPrice()));
			// The quantity reads as x followed by the buy amount, so an amount of 3 shows "x3".
			holder.num.setText("x" + goods.getBuyAmount());
			// Only a negative stock shows the out-of-stock label; zero leaves it hidden.
			if (goods.getStock() < 0) {
				holder.noStock.setVisibility(View.VISIBLE);
			}
			else{
				holder.noStock.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	static class ChooseShopClickListener implements View.OnClickListener {
		final ShopExpandableAdapter adapter;

		ChooseShopClickListener(ShopExpandableAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View view) {
			// Sends action code 1, distinct from the header button's code 2.
			if (this.adapter.block.listener != null) {
				this.adapter.block.listener.onItemAction(1);
			}
		}
	}
}
