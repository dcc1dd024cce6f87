/*
 * Receives row taps from MessageListAdapter; the result of onItemLongClick tells the view whether
 * the long click was consumed.
 */
package com.lanritia.android.member.activities.message.adapter;

import com.lanritia.android.member.db.MsgTable;

public interface OnMessageItemListener {
	void onItemClick(MsgTable item, int position);

	boolean onItemLongClick(MsgTable item, int position);
}
