/*
 * Caches the views of one order-succeeded row, created when OrderSucceedAdapter inflates the row
 * and stored as its tag for reuse.
 */
package com.lanritia.android.member.activities.mothershop;

import android.widget.Button;
import android.widget.TextView;

class OrderSucceedViewHolder {
	TextView orderIdText;
	TextView orderMoneyText;
	TextView payModeText;
	TextView getModeText;
	TextView tipsDescText;
	Button weixinPayButton;
	final OrderSucceedActivity activity;

	OrderSucceedViewHolder(OrderSucceedActivity orderSucceedActivity) {
		activity = orderSucceedActivity;
	}
}
