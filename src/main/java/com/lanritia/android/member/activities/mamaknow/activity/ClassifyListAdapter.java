/*
 * Feeds the topic classify list: setTags hands in the SearchTagBean list, getCount and getTag read
 * it, and getView inflates or reuses a row, keeps its views in a ClassifyViewHolder, then binds
 * the tag's icon, name and a ClassifyItemClickListener. A null list counts as empty.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;
import com.lanritia.android.member.global.BasicApplication;

import java.util.List;

/**
 * 话题分类的Adapter
 */
class ClassifyListAdapter extends BaseAdapter {
	final MamaKnowTopicClassifyActivity activity;

	ClassifyListAdapter(MamaKnowTopicClassifyActivity _activity) {
		activity = _activity;
	}

	/**
	 * Held by reference; setTags does not call notifyDataSetChanged, so new data appears only when
	 * the list is refreshed.
	 */
	List<SearchTagBean> tags;

	@Override
	public Object getItem(int position) {
		return getTag(position);
	}

	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
	}

	public SearchTagBean getTag(int position) {
		// Returns null when no list is set; a position outside the list throws from List.get.
		return tags == null ? null : tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without the host's context nothing can be inflated, so the row is returned as passed in.
		if (activity.activity == null)
			return convertView;

		final SearchTagBean tag = getTag(position);
		// Icon, name and click handler are bound here for every row, new or passed in as
		// convertView.
		ClassifyViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity.activity,
					R.layout.mamaknow_topic_classify_item, null);
			holder = new ClassifyViewHolder(this);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_topic_classify);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_topic_classify);
			convertView.setTag(holder);
		} else {
			holder = (ClassifyViewHolder) convertView.getTag();
		}
		BasicApplication.imageLoader.displayImage(tag.getIco(), holder.icon,
				BasicApplication.options_img_default_100);
		holder.name.setText(tag.getName());
		convertView.setOnClickListener(new ClassifyItemClickListener(this, tag));
		return convertView;
	}

	public void setTags(List<SearchTagBean> tags) {
		this.tags = tags;
	}
}
