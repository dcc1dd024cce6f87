/*
 * Keeps a coupon row's root layout, description text and click icon, stored in the row's tag by
 * CouponListAdapter.getView.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CouponViewHolder
{

	final CouponListAdapter owner;
	
	RelativeLayout rootLayout;
	
	TextView descView;
	
	ImageView clickIcon;
	
	public CouponViewHolder(CouponListAdapter owner) {
		super();
		this.owner=owner;
	}

	
}
