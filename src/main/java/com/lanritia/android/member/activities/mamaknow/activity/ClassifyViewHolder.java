/*
 * Caches one row's icon and name views so ClassifyListAdapter can rebind a recycled row without
 * findViewById.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 话题分类的ViewHolder
 */
class ClassifyViewHolder {
	final ClassifyListAdapter adapter;

	ClassifyViewHolder(ClassifyListAdapter _adapter) {
		adapter = _adapter;
	}

	public ImageView icon;
	public TextView name;
}
