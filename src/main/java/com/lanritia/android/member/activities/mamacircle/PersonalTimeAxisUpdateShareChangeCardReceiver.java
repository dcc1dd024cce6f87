/*
 * Keeps the personal time axis list in step after a share card swap. An update_share_change_card
 * broadcast carries a share id and HTML text as string extras; the adapter swaps the text in and
 * the list is redrawn.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.util.LogUtil;

public class PersonalTimeAxisUpdateShareChangeCardReceiver extends
			BroadcastReceiver {

		final PersonalTimeAxisActivity activity;

		public PersonalTimeAxisUpdateShareChangeCardReceiver(
				PersonalTimeAxisActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (activity.isFinishing())
				return;
			// Replaces the special text of the subject with this shareId after a share-card swap.
			if (intent.getAction().equals(
					"BroadcastType.update_share_change_card")) {
				String shareId = intent.getStringExtra("SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID");
				String htmlText = intent.getStringExtra("SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT");
				LogUtil.debug(getClass(), "分享卡交换成功,shareId:" + shareId
						+ "htmlText:" + htmlText);

				// Both extras go to the adapter unchecked; a missing extra arrives as null from
				// getStringExtra.
				activity.adapter.replaceSpecialText(shareId, htmlText);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
