/*
 * Holds the row block for the layout with two or fewer images; getView checks for this tag class.
 */
package com.lanritia.android.member.activities.mamaknow.adapter;

import com.lanritia.android.member.activities.mamaknow.uiblock.KnowListItemBlock;

class SimpleItemHolder {
	public KnowListItemBlock block;
	final KnowListAdapter adapter;
	SimpleItemHolder(KnowListAdapter knowListAdapter) {
		this.adapter=knowListAdapter;
	};
}
