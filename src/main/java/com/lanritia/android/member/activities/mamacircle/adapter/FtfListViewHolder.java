/*
 * Caches one event row's child views. The instance is stored in the row's tag so FtfListAdapter
 * can rebind a reused row without looking its views up again. It also keeps the adapter that
 * created it.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FtfListViewHolder {

	 final FtfListAdapter adapter;
	 
	 FtfListViewHolder(FtfListAdapter adapter){
		 this.adapter=adapter;
	 }
	LinearLayout itemLayout;
	TextView  titleView;
	ImageView imageView;
	ImageView gradeView;
	ImageView colonelView;
	ImageView juanView;
	ImageView statusView;
	ImageView activityTagView;
	TextView  createPeopleView;
	TextView  cityView;
	TextView  joinNumView;
	TextView  timeView;
	TextView  siteView;
	ImageView officialView;
}
