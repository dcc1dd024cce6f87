/*
 * Holds the widgets of one card row, found once by MemberECardAdapter.getView, stored as the row's
 * tag and reused when the row is recycled.
 */
package com.lanritia.android.member.card.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
	ImageView backgroundImage;
	ImageView logoImage;
	ImageView statusImage;
	TextView shopNameText;
	
	TextView statusText;
	
	View addMoreLayout;
	View dividerLayout;
	View itemBackground;
	ImageView favouriteIcon;
	
	final MemberECardAdapter adapter;
	CardViewHolder(MemberECardAdapter adapter){
		this.adapter = adapter;
	}
}
