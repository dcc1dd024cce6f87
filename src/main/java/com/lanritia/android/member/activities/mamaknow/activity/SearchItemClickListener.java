/*
 * Opens KnowQuestionDetailActivity for a tapped search result and passes along the result's
 * question id.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lanritia.android.member.activities.mamaknow.share.Y_Question;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final KnowSearchListActivity activity;
    SearchItemClickListener(KnowSearchListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast requires the list's items to be Y_Question. A null item, or one with an empty
        // id, opens nothing.
        Y_Question question = (Y_Question)parent.getItemAtPosition(position);

        if(question != null && !TextUtils.isEmpty(question.getQuestionId())){
            // Launches through activity.context and adds no isNeedrefresh extra, unlike the
            // my-list click.
            activity.context.startActivity(new Intent(activity.context, KnowQuestionDetailActivity.class).putExtra("questionId", question.getQuestionId()));
        }

    }
}
