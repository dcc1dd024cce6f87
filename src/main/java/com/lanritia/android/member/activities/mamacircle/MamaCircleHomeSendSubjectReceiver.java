/*
 * Applies send-result broadcasts to the home list's normal section. A send_subject extra updates
 * the send status of the item with that cid, and a subject extra replaces that item. Either case
 * redraws the section and scrolls the list. Nothing happens once the activity is finishing or when
 * the normal section is missing.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapter;
import com.lanritia.android.member.types.share.Y_Send_Subject;
import com.lanritia.android.member.types.share.Y_Subject;

/**
 * 发布成功后的处理-主题列表页
 */
public class MamaCircleHomeSendSubjectReceiver extends
		BroadcastReceiver {
    final MamaCircleHomeActivity activity;

    public MamaCircleHomeSendSubjectReceiver(MamaCircleHomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isFinishing()) {
			return;
		}

		String action = intent.getAction();
		if (action.equals("BroadcastType.send_subject_from_mamacircle_home")) {

			SubjectListAdapter subjectlistAdapter = activity.getTopicAdapter();
			if (subjectlistAdapter != null) {
				if (intent.getParcelableExtra("send_subject") != null) {
					Y_Send_Subject y_Send_Subject = (Y_Send_Subject) intent
							.getParcelableExtra("send_subject");
					subjectlistAdapter.updateSendStatus(
							y_Send_Subject.getCid(), y_Send_Subject
									.getSendStatus());
					subjectlistAdapter.notifyDataSetChanged();
					// 发送成功，滚动到目标位置
					scrollToTarget();
				} else if (intent.getParcelableExtra("subject") != null) {
					Y_Subject y_Subject = (Y_Subject) intent
							.getParcelableExtra("subject");
					subjectlistAdapter.updateSubject(y_Subject.getCid(),
							y_Subject);
					subjectlistAdapter.notifyDataSetChanged();

					// 发送成功，滚动到目标位置
					scrollToTarget();
				}
			}
		}
	}

	/**
	 * With more than one view type and a hot section, the selection goes to the hot count plus 3;
	 * for example, 5 hot items select position 8. Otherwise the list goes back to the top.
	 */
	private void scrollToTarget() {
		if (activity.listView != null) {
			if (activity.listView.getAdapter().getViewTypeCount() > 1) {
				SubjectListAdapter adapter = activity.getSecondTopicAdapter();
				if (adapter != null) {
					int count = adapter.getCount();
					activity.listView.setSelection(count + 3);
				} else {
					activity.listView.setSelection(0);
				}
			} else {
				activity.listView.setSelection(0);
			}
		}
	}
}
