/*
 * Caches one grid cell's views so recycled cells skip repeated lookups.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.widget.ImageView;
import android.widget.TextView;

class BuyAgainViewHolder{
	ImageView image;
	TextView name;
	TextView price;
	TextView suggestPrice;
}
