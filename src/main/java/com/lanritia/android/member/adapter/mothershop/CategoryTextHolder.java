/*
 * Holds the title and description views of one CategoryTextAdapter row, kept in the row's tag for
 * reuse.
 */
package com.lanritia.android.member.adapter.mothershop;

import android.widget.TextView;

class CategoryTextHolder {

	final CategoryTextAdapter adapter;
	TextView titleView;
	TextView descView;


	CategoryTextHolder(CategoryTextAdapter adapter) {
		this.adapter = adapter;
	}

}
