/*
 * Holds the views of one shop row: image, name, address and distance text.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ShopItemViewHolder {
	View itemView;
	ImageView imageView;
	TextView nameText;
	TextView addressText;
	TextView distanceText;
}
