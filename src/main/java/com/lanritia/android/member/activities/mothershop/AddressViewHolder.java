/*
 * Holds the views of one address row, so TakeGoodsAddressAdapter.getView looks them up once,
 * stores the holder as the row's tag, and rebinds recycled rows without new lookups.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 收货地址ViewHolder
 */
class AddressViewHolder {
	final TakeGoodsAddressAdapter owner;
	TextView nameText;
	TextView provinceText;
	TextView addressText;

	TextView defaultTag;

	ImageView updateIcon;
	View dividerLine;

	RelativeLayout leftLayout;
	RelativeLayout mainLayout;
	AddressViewHolder(TakeGoodsAddressAdapter takeGoodsAddressAdapter) {
		owner=takeGoodsAddressAdapter;
	}
}
