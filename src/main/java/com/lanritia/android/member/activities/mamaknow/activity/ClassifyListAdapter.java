package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;

import java.util.List;

/**
 * 话题分类的Adapter
 */
class ClassifyListAdapter extends BaseAdapter {
	final MamaKnowTopicClassifyActivity activity;

	ClassifyListAdapter(MamaKnowTopicClassifyActivity _activity) {
		activity = _activity;
	}

	List<SearchTagBean> tags;

	@Override
	public Object getItem(int position) {
		return getTag(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty. setTags keeps the caller's list itself, not a copy.
		return tags == null ? 0 : tags.size();
	}

	public SearchTagBean getTag(int position) {
		// Returns null when no list is set. A position outside the list still throws from
		// List.get.
		return tags == null ? null : tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without a host activity there is nothing to inflate into, so the given view is returned
		// unchanged, even if it is null.
		if (activity.activity == null)
			return convertView;

		final SearchTagBean tag = getTag(position);
		// Icon, name and click handler are bound only here, for newly inflated rows. A passed-in
		// convertView is returned as it is.
		if (convertView == null) {
			convertView = View.inflate(activity.activity,
					R.layout.mamaknow_topic_classify_item, null);
			ClassifyViewHolder holder = new ClassifyViewHolder(this);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_topic_classify);
			BasicApplication.imageLoader.displayImage(tag.getIco(), holder.icon,
					BasicApplication.defaultImageOptions);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_topic_classify);
			holder.name.setText(tag.getName());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap switches the question list by broadcasting the tag id. It then hands
					// the tag name back to the caller and closes this screen.
					StatisticsUtil.addPV(activity, "1180105"); // 标签
					// 发广播，更换标题生成list
					Intent i = new Intent();
					i.setAction(TxtBroadcastManager.ACTION_CHANGEMAMAKNOWTAG);
					i.putExtra(TxtBroadcastManager.PARAM_TAG, tag.getId());
					// setPackage limits delivery to receivers in this app's package.
					i.setPackage(BasicApplication.getInstance()
							.getPackageName());
					activity.activity.sendBroadcast(i);
					// The caller reads the tag name under MAMAKNOW_TAGNAME_RESULT. setResult must
					// come before finish for the result to be delivered.
					Intent backIntent = new Intent();
					backIntent.putExtra(
							TxtBroadcastManager.MAMAKNOW_TAGNAME_RESULT,
							tag.getName());
					activity.activity.setResult(Activity.RESULT_OK, backIntent);
					activity.activity.finish();
				}
			});
		}
		return convertView;
	}

	public void setTags(List<SearchTagBean> tags) {
		this.tags = tags;
	}
}
