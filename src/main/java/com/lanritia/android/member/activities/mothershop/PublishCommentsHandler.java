/*
 * For message 1, shows the comment screen's bottom area only when arg1 is 1 and the shop has not
 * yet been commented, and hides it in every other case. Any other message passes straight to the
 * base Handler.
 */
package com.lanritia.android.member.activities.mothershop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PublishCommentsHandler extends Handler {

final Y_PublishOrderCommentsActivity activity;
	
	PublishCommentsHandler(Y_PublishOrderCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.arg1 == 1 && !activity.shopCommented) {
				Y_PublishOrderCommentsActivity.setBottomVisibility(View.VISIBLE);
			} else {
				Y_PublishOrderCommentsActivity.setBottomVisibility(View.GONE);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
