/*
 * Holds the views of one special-sales product card while HomeSpecialSalesBlock fills it, plus a
 * reference to that block.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ProductItemHolder  {

	TextView nameView;
	TextView priceView;
	TextView oldPriceView;
	ImageView icon;
	View soldOutView;
	final HomeSpecialSalesBlock owner;

	ProductItemHolder(HomeSpecialSalesBlock owner) {
		this.owner = owner;
	}
}
