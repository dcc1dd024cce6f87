/*
 * Adapter for the expression grid: each item string names a drawable, and each cell shows that
 * image. Recycled cells reuse the holder stored in their tag, so the ImageView is looked up once
 * per inflated view.
 */
package com.bs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bs.R;

import java.util.List;

class ExperssionAdapter extends ArrayAdapter<String> {

	private final ExperssionView parent ;
	public ExperssionAdapter(ExperssionView parent, Context context,
			int resource, List<String> experssionCode) {
		super(context, resource, experssionCode);
		this.parent = parent ;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExperssionAdapterViewHolder holder = null;
		// New cells are inflated without a parent; recycled ones come back with their holder as
		// their tag.
		if (null == convertView) {
			holder = new ExperssionAdapterViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(this.getContext());
			convertView = inflater.inflate(
					R.layout.experssion_item_view_layout, null);
			holder.experssionView = (ImageView) convertView
					.findViewById(R.id.experssionView);
			convertView.setTag(holder);
		} else {
			holder = (ExperssionAdapterViewHolder) convertView.getTag();
		}
		// The item text is the name of a drawable resource
		int resuid = this.getContext().getResources()
				.getIdentifier(this.getItem(position), "drawable", this.getContext().getPackageName());
		// getIdentifier returns 0 when no drawable has that name.
		holder.experssionView.setImageResource(resuid);
		return convertView;
	}

	
}
