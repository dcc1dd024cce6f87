/*
 * Holds one growing-task row's views and the link that GrowingTaskAdapter's click handler reads
 * back from the row's tag.
 */
package com.lanritia.android.member.activities.growingvalue.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 对应的成长值任务项见adapter包下面对应的adapter
 *
 */
class GrowingTaskViewHolder{
	TextView titleView;//成长值名称，first
	TextView numView;//成长值数值，eg：+100
	ImageView iconView;//成长值显示缩略图，eg：>
	String url;
	final GrowingTaskAdapter adapter;
	GrowingTaskViewHolder(GrowingTaskAdapter adapter){
		this.adapter = adapter;
	}
}
