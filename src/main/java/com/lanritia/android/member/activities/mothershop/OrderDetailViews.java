/*
 * Holds references to the views of the order detail screen of MotherShopOrderDetailActivity. The
 * constructor sets only the activity, and every view field stays null until other code assigns it.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.activities.mothershop.widget.OrderDetailBottomLayout;

/**
 * 订单详情页的各个视图
 */
class OrderDetailViews {
	final MotherShopOrderDetailActivity activity;
	OrderDetailBottomLayout bottomLayout;
	TextView orderCode;
	TextView submitOrderTime;
	TextView deliverMethod;
	TextView payMethod;
	TextView orderStatement;
	TextView orderSource;
	TextView temnName;
	TextView temnAddress;
	TextView temnPhone;
	TextView receiver;
	TextView receiveAddress;
	TextView receiverContact;
	TextView coupon;
	TextView totalMoney;
	TextView expendPoints;
	View productListLayout;

	OrderDetailViews(MotherShopOrderDetailActivity activity) {
		this.activity = activity;
	}
}
