/*
 * Opens KnowQuestionDetailActivity for a tapped question in MamaKnowQAListActivity, with the
 * question id and current list type; rows with no question or an empty id do nothing.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lanritia.android.member.activities.mamaknow.share.Y_Question;

class QAListItemClickListener implements AdapterView.OnItemClickListener {
	final MamaKnowQAListActivity activity;

	QAListItemClickListener(MamaKnowQAListActivity _act) {
		activity = _act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object item = parent.getItemAtPosition(position);
		Y_Question ques = ((Y_Question) item);
		// Started for a result with request code 100000 through the activity's context, which must
		// be an Activity for the cast; the result returns to that Activity's onActivityResult.
		if (ques != null && !TextUtils.isEmpty(ques.getQuestionId())) {
			((Activity) activity.context).startActivityForResult(
					new Intent(activity.context,
							KnowQuestionDetailActivity.class).putExtra(
							"questionId", ques.getQuestionId()).putExtra(
							"ListItem", activity.currentListType),
					100000);
		}
	}
}
