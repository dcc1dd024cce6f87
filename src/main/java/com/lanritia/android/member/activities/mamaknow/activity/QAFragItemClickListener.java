/*
 * Opens KnowQuestionDetailActivity for a tapped question of MamaQAFrag, passing its id and the
 * fragment's current tab, and records a page view; rows without a question or id only record the
 * page view.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.statistic.StatisticsUtil;

class QAFragItemClickListener implements AdapterView.OnItemClickListener {

	final MamaQAFrag frag;

	QAFragItemClickListener(MamaQAFrag _frag) {
		frag = _frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// An item that isn't a Y_Question fails the cast; a null one takes the else branch.
		Object item = parent.getItemAtPosition(position);
		Y_Question ques = ((Y_Question) item);
		if (ques != null && !TextUtils.isEmpty(ques.getQuestionId())) {
			frag.activity.startActivity(new Intent(frag.activity,
					KnowQuestionDetailActivity.class).putExtra("questionId",
					ques.getQuestionId()).putExtra("ListItem", frag.currentTab));
			StatisticsUtil.addPVWithQuestionId("1180107", ques.getQuestionId());
		} else
			StatisticsUtil.addPV(frag.activity, "1180107");
	}
}
