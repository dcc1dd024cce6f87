/*
 * Holds the views of one order goods row, found once when OrderGoodsListAdapter inflates the row
 * and kept as its tag; the adapter reads them again on each getView call.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderGoodsViewHolder {
	TextView shopText;
	TextView shopCountText;
	TextView shopTotalText;
	ImageView goodsImage;
	TextView goodsNameText;
	TextView goodsCountText;
	TextView goodsPriceText;
	TextView titleDescText;
	View dashLine;
	ImageView topImageOne;
	ImageView topImageThree;
	View emptyView;
	RelativeLayout totalLayout;
	RelativeLayout goodsSetLayout;
	TextView couponDescText;
	TextView repointText;
	final OrderGoodsListActivity activity;

	OrderGoodsViewHolder(OrderGoodsListActivity orderGoodsListActivity) {
		activity = orderGoodsListActivity;
	}
}
