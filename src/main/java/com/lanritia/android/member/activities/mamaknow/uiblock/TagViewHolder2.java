/*
 * Holds the tag-name TextView of one hot-tag grid cell, plus its adapter.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.widget.TextView;

class TagViewHolder2 {
	TextView nameView;

	TagViewHolder2(HotTagAdapter adapter) {
		this.adapter = adapter;
	}

	final HotTagAdapter adapter;
}
