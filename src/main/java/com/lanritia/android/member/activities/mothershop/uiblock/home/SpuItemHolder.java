/*
 * Caches one grid cell's views so SpuGridAdapter can rebind a recycled cell without looking them
 * up again.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.widget.ImageView;
import android.widget.TextView;

class SpuItemHolder {
	ImageView icon;
	TextView nameView;
	TextView praiseView;
	TextView suggestPriceView;
	final SpuGridAdapter owner;

	SpuItemHolder(SpuGridAdapter owner) {
		this.owner = owner;
	}
}
