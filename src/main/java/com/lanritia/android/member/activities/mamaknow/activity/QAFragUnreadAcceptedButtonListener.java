package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.widget.dialog.ViewClickListener;

/**
 * Acts only on the left button, which opens KnowMyListActivity on the user's answers.
 */
class QAFragUnreadAcceptedButtonListener implements ViewClickListener {
    final QAFragUnreadCountListener outer;

    QAFragUnreadAcceptedButtonListener(QAFragUnreadCountListener task) {
        outer = task;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left1) {
            outer.frag.startActivity(new Intent(outer.frag.activity,
                    KnowMyListActivity.class).putExtra("type", KnowMyListActivity.MY_ANSWER_LIST_TYPE));
        }
    }
}
