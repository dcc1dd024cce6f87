/*
 * Opens the question-and-answer list for one topic tag when a classify row is clicked. It passes
 * the tag's name and id as extras and starts the screen from the Activity reached through the
 * adapter's activity field.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;

class ClassifyItemClickListener implements
		View.OnClickListener {
        final ClassifyListAdapter outerAdapter;
        final SearchTagBean  tag;
	ClassifyItemClickListener(ClassifyListAdapter adapter,SearchTagBean bean) {
		outerAdapter = adapter;
		tag = bean;
	}
	@Override
	public void onClick(View view) {
		// The extra keys "topicclassifyname" and "topicclassifyid" must match what
		// MamaKnowQAListActivity reads, or the list opens without its topic.
		Intent intent = new Intent(outerAdapter.activity.activity, MamaKnowQAListActivity.class);
		intent.putExtra(
				"topicclassifyname",
				tag.getName());
		intent.putExtra(
				"topicclassifyid",
				tag.getId());
		outerAdapter.activity.activity.startActivity(intent);
	}

}
