/*
 * Holds a grid cell's ImageView so getView need not look it up again.
 */
package com.bs.view;

import android.widget.ImageView;

class ExperssionAdapterViewHolder{
	private final ExperssionAdapter adapter ;
	ImageView experssionView;
	ExperssionAdapterViewHolder(ExperssionAdapter adapter){
		this.adapter = adapter ;
	}
}
