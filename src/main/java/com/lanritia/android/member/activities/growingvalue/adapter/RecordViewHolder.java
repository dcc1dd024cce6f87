/*
 * Holds one growth-value record row's views, looked up once in UserEventAdapter and reused.
 */
package com.lanritia.android.member.activities.growingvalue.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * 对应的成长值记录项见adapter包下面对应的adapter
 *
 */
class RecordViewHolder{
	View layout;
	TextView time;
	TextView growthValue;
	TextView eventName;
	
	final UserEventAdapter adapter;
	RecordViewHolder(UserEventAdapter adapter){
		this.adapter = adapter;
	}
}
