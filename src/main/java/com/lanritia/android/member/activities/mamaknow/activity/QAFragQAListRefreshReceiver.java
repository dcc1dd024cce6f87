/*
 * Listens for the question-list refresh broadcast and replaces the matching question in the
 * recommend adapter with the Y_Question parcelled in the intent.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.mamaknow.share.Y_Question;

/**
 * Updates a changed question in the recommend list.
 */
public class QAFragQAListRefreshReceiver extends BroadcastReceiver {
    final MamaQAFrag frag;

    public QAFragQAListRefreshReceiver(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses getActivity(), not the fragment's activity field; a missing question or a null
        // adapter leaves the list unchanged.
        if (frag.getActivity().isFinishing())
            return;
        String act = intent.getAction();
        if (!act.equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAQ_LIST_REFRESH"))
            return;
        Y_Question question = (Y_Question) intent
                .getParcelableExtra("Y_Question");
        if (question != null && frag.recommendAdapter != null) {
            frag.recommendAdapter.updateQuestion(question);
        }

    }
}
