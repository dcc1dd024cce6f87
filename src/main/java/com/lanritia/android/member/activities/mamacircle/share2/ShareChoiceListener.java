/*
 * Handles the two buttons of the confirm dialog built by ShareController.showChoiceDialog. Index 0
 * stores the held request code as the share action, starts the share task and dismisses; index 1
 * only dismisses; any other index does nothing.
 */
package com.lanritia.android.member.activities.mamacircle.share2;

import android.view.View;

import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;

class ShareChoiceListener implements  ViewIndexListener {
	final ShareController controller;
	final int position;
	final CommonDialog dialog;

	ShareChoiceListener(ShareController controller, int position,
			CommonDialog dialog) {
		this.controller = controller;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onViewIndexChanged(View view, int i) {

		if (i == 0) {
			controller.stateHolder.setAction(position);
			controller.executeShareTask();
			dialog.dismiss();
		} else if (i == 1) {
			dialog.dismiss();
		}

	}

}
