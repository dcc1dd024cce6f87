/*
 * Receives the send-subject broadcast for the personal time axis, updates the adapter row with the
 * matching cid and scrolls to the top. Every broadcast with this action also removes the empty
 * footer and re-enables paging through resetLoadState, even when it carries neither extra.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.types.share.Y_Send_Subject;
import com.lanritia.android.member.types.share.Y_Subject;

public class PersonalTimeAxisSendSubjectReceiver extends
			BroadcastReceiver {

		final PersonalTimeAxisActivity activity;

		public PersonalTimeAxisSendSubjectReceiver(PersonalTimeAxisActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (activity.isFinishing())
				return;
			if (intent.getAction().equals(
					"BroadcastType.send_subject_from_personal_axis")) {
				String cid;
				activity.resetLoadState();
				// A "send_subject" extra only updates the send status of the row with its cid,
				// while a full "subject" extra replaces that row's subject. When both are present,
				// "send_subject" is used.
				if (intent.getParcelableExtra("send_subject") != null) {

					Y_Send_Subject sendSubject = intent
							.getParcelableExtra("send_subject");
					cid = sendSubject.getCid();
					activity.adapter.updateSendStatus(cid,
							sendSubject.getSendStatus());
					activity.adapter.notifyDataSetChanged();
					scrollToTop();
				} else if (intent.getParcelableExtra("subject") != null) {
					Y_Subject subject = intent
							.getParcelableExtra("subject");
					cid = subject.getCid();
					activity.adapter.updateSubject(cid, subject);
					activity.adapter.notifyDataSetChanged();
					scrollToTop();
				}
			}

		}

		/**
		 * Selecting position 0 shows the top of the list, where newly sent subjects are inserted.
		 */
		private void scrollToTop() {
			activity.listView.setSelection(0);
		}
	}
