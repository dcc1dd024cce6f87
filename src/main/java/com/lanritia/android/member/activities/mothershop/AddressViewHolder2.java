/*
 * Holds the views of one address row and the UserAddressManagerActivity that owns it, so a list
 * row can be filled and reused without repeated view lookups.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressViewHolder2 {
	
	View rootView;
	
	Button rightButton, leftButton;
	
	TextView nameView, priceView, timeView;
	
	LinearLayout detailLayout;
	
	RelativeLayout couponLayout;
	
	ImageView imageView;
	
	final UserAddressManagerActivity activity;
	
	AddressViewHolder2(UserAddressManagerActivity activity) {
		this.activity = activity;
	}
	
}
