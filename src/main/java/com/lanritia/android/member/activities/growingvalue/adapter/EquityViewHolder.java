/*
 * Holds one equity grid cell's views, plus the description and link that EquityGridViewAdapter's
 * click handler reads back from the cell's tag.
 */
package com.lanritia.android.member.activities.growingvalue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 对应的权益见adapter包下面对应的adapter
 *
 */
class EquityViewHolder{
	ImageView icon;
	TextView titleView;//权益名称
	View rightLine;//右边分割线，偶数位置不显示
	View bottomLine;//底部分割线，最后一行不显示
	String description;
	String url;
	
	final EquityGridViewAdapter adapter;
	EquityViewHolder(EquityGridViewAdapter adapter){
		this.adapter = adapter;
	}
}
