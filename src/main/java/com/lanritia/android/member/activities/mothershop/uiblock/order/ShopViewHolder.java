package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Group row views of ShopExpandableAdapter. Kept in the row tag so reused rows skip findViewById.
 */
class ShopViewHolder {
	final ShopExpandableAdapter adapter;

	ShopViewHolder(ShopExpandableAdapter shopExpandableAdapter) {
		adapter = shopExpandableAdapter;
	}

	TextView shopName;

	ImageView addressFlag;

	TextView shopAddress;

	Button changeButton;

	ImageView crossBroader;

}
