/*
 * Lists topics, each row showing the topic picture, its formatted title and how many people
 * joined. Row taps pass the topic at that position to the TopicClickListener. The list can be set,
 * replaced, appended to or trimmed. Only removeTopic refreshes the view itself. getFirstActTime
 * and getLastActTime read the act times at the two ends of the list.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopicListAdapter extends BaseAdapter {

	protected Context context;
	/**
	 * Starts empty. setTopics and replaceTopics store the caller's list itself, not a copy.
	 */
	protected List<Y_Topic> topics = new ArrayList<Y_Topic>();

	TopicClickListener listener;

	public TopicListAdapter(Context context, TopicClickListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * When the new list is not equal to the current one, the current list object is emptied before
	 * it is replaced. Any caller still holding it will see it empty. A null argument is stored as
	 * is.
	 */
	public void setTopics(List<Y_Topic> topics) {
		if (!this.topics.equals(topics)) {
			this.topics.clear();
			this.topics = null;
		}
		this.topics = topics;
	}

	public void replaceTopics(List<Y_Topic> topics) {
		this.topics = topics;
	}

	/**
	 * Removes and refreshes at once. setTopics, replaceTopics and appendTopics leave the refresh
	 * to the caller.
	 */
	public void removeTopic(int position) {
		topics.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics == null ? null : topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		final ItemViewHolder holder;

		// The row is inflated only once, and its views are kept in an ItemViewHolder in the tag
		// for reuse.
		if (contentView == null) {
			contentView = View.inflate(context,
					R.layout.mamacircle_topic_list_item, null);

			holder = new ItemViewHolder(this);
			RelativeLayout rootLayout = (RelativeLayout) contentView
					.findViewById(R.id.ry_topic_list_bg);
			ImageView avatarView = (ImageView) contentView
					.findViewById(R.id.iv_item_bg1);
			TextView contentView_ = (TextView) contentView
					.findViewById(R.id.tv_title);
			TextView timeView = (TextView) contentView
					.findViewById(R.id.tv_people);
			holder.rootLayout = rootLayout;
			holder.avatarView = avatarView;
			holder.contentView = contentView_;
			holder.timeView = timeView;
			contentView.setTag(holder);
		} else {
			holder = (ItemViewHolder) contentView.getTag();
		}

		Y_Topic topic = (Y_Topic) getItem(position);

		// Uses the topic picture's full-size URL with the 600x320 default options.
		BasicApplication.imageLoader.displayImage(topic.getPicture().getImgURL(),
				holder.avatarView, BasicApplication.options_img_default_600_320);

		String title = topic.getTitle();
		float width = context.getResources().getDimension(
				R.dimen.mamaq_foalt_height);
		float margin = context.getResources().getDimension(R.dimen.d0);
		StringUtil.formatContent((CharSequence) title);

		// The topic is fetched again at click time, so the callback gets whatever sits at this
		// position when tapped.
		holder.rootLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onTopicClick((Y_Topic) getItem(position));
			}
		});

		holder.contentView.setText(context.getResources().getString(
				R.string.topic_title, topic.getTitle()));
		holder.timeView.setText(context.getResources().getString(
				R.string.how_many_mums_joined, topic.getDicsNum()));
		return contentView;
	}

	public void clearTopics() {
		if (topics != null && topics.size() > 0)
			topics.clear();
	}

	public void release() {
		context = null;
		clearTopics();
	}

	/**
	 * Both act-time readers need a non-empty list and index its last or first element directly.
	 */
	public String getLastActTime() {
		return topics.get(topics.size() - 1).getActTime();
	}

	public String getFirstActTime() {
		return topics.get(0).getActTime();
	}

	public void appendTopics(List<Y_Topic> list) {
		topics.addAll(list);
	}

	/**
	 * Copies the join count onto the first topic whose id matches ignoring case. The scan also
	 * stops at the first null element.
	 */
	public void updateDicsNum(String topicId, Y_Topic topic) {
		if (topics == null || topics.isEmpty()) {
			return;
		}
		Iterator<Y_Topic> iterator = topics.iterator();
		while (iterator.hasNext()) {
			Y_Topic y_Topic = iterator.next();
			if (y_Topic == null) {
				return;
			}

			if (y_Topic.getId() != null
					&& y_Topic.getId().equalsIgnoreCase(topicId)) {
				y_Topic.setDicsNum(topic.getDicsNum());
				return;
			}
		}

	}

}
