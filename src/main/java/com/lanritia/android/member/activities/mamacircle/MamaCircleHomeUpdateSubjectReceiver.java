/*
 * Keeps both list sections in step with subject broadcasts. An update broadcast copies the new
 * counts onto the item with the subject's cid in the normal and the hot section, and a delete
 * broadcast removes the subject. Broadcasts without a subject extra, or arriving while the
 * activity finishes, change nothing.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapter;
import com.lanritia.android.member.types.share.Y_Subject;

/**
 * 主题 更新监听
 */
public class MamaCircleHomeUpdateSubjectReceiver extends
		BroadcastReceiver {
    final MamaCircleHomeActivity activity;

    public MamaCircleHomeUpdateSubjectReceiver(MamaCircleHomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isFinishing()) {
			return;
		}
		if (intent.getAction().equals("BroadcastType.update_subject")) {
			if (intent.getParcelableExtra("subject") != null) {
				Y_Subject subject = (Y_Subject) intent
						.getParcelableExtra("subject");

				String subjectId = subject.getCid();
				SubjectListAdapter adapter = activity.getTopicAdapter();
				if (adapter != null) {
					adapter.updateCounts(subjectId, subject);
					adapter.notifyDataSetChanged();
				}

				adapter = activity.getSecondTopicAdapter();
				if (adapter != null) {
					adapter.updateCounts(subjectId, subject);
					adapter.notifyDataSetChanged();
				}
			}
		} else if (intent.getAction().equals("BroadcastType.delete_subject")) {
			if (intent.getParcelableExtra("subject") != null) {
				Y_Subject subject = (Y_Subject) intent.getParcelableExtra("subject");
				// Deletion touches only the normal section; the hot section is left as it is.
				SubjectListAdapter adapter = activity.getTopicAdapter();
				if (adapter != null) {
					adapter.removeSubject(subject);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

}
