/*
 * Holds the views of one order row. CheckMyOrderAdapter.getView fills it for a new row and reads
 * it back from the view tag when a row is recycled.
 */
package com.lanritia.android.member.activities.mothershop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderItemViewHolder {

	LinearLayout goodsDetailLayout;

	LinearLayout extraLayout;
	
	LinearLayout singleGoodsLayout;

	TextView orderTimeView, orderStateView, goodsNameView, goodsPriceView, orderCountView,
			orderTotalView;

	ImageView goodsImageView;
	
	final CheckMyOrderActivity2 activity;
	
	OrderItemViewHolder(CheckMyOrderActivity2 activity) {
		this.activity = activity;
	}
}
