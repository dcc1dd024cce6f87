/*
 * Applies count changes from an update_subject broadcast to the matching item of the personal time
 * axis list, then redraws it. Broadcasts that arrive while the activity is finishing are dropped.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.types.share.Y_Subject;

public class PersonalTimeAxisUpdateSubjectReceiver extends
			BroadcastReceiver {

		final PersonalTimeAxisActivity activity;

		public PersonalTimeAxisUpdateSubjectReceiver(
				PersonalTimeAxisActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (activity.isFinishing())
				return;
			// Only counts are copied onto the item with the same cid; other fields stay as they
			// are.
			if (intent.getAction().equals("BroadcastType.update_subject")) {
				String cid;

				// An intent without a "subject" extra changes nothing and skips the redraw.
				if (intent.getParcelableExtra("subject") != null) {
					Y_Subject subject = intent
							.getParcelableExtra("subject");
					cid = subject.getCid();
					activity.adapter.updateCounts(cid, subject);
					activity.adapter.notifyDataSetChanged();
				}
			}
		}

	}
