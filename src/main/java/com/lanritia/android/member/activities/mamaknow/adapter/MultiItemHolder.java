/*
 * Holds the row block for the multi-image layout; getView tells the layouts apart by this tag
 * class.
 */
package com.lanritia.android.member.activities.mamaknow.adapter;

import com.lanritia.android.member.activities.mamaknow.uiblock.KnowListItemBlock;

class MultiItemHolder {
	public KnowListItemBlock block;
	final KnowListAdapter adapter;
	MultiItemHolder(KnowListAdapter knowListAdapter) {
		this.adapter=knowListAdapter;
	};
}
