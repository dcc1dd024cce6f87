/*
 * Holds one pager page's image view together with its owning image block.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.widget.ImageView;

class ImageViewHolder {
	final ProductImageBlock owner;


	ImageView imageView;

	ImageViewHolder(ProductImageBlock owner) {
		this.owner = owner;
	}
}
