/*
 * Handles the buttons of a confirmation dialog on SettingHomeActivity. Any button closes the
 * dialog, and index 0 also starts a SelfRegPointTask with a progress dialog.
 */
package com.lanritia.android.member.activities.setting;

import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;

class selfRegListener implements ViewIndexListener {
        final SettingHomeActivity activity;
        final CommonDialog dialog;

        selfRegListener(SettingHomeActivity activity, CommonDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onViewIndexChanged(View clickedView, int buttonIndex) {
            dialog.dismiss();
            if (buttonIndex == 0) {
                try {
                    // The new task replaces activity.selfRegTask, takes the activity as both its
                    // owner and its context, and runs with an empty BaseReq.
                    activity.selfRegTask = new SelfRegPointTask(activity, activity);
                    activity.selfRegTask.displayProgressDialog(R.string.doing_req_message);
                    activity.selfRegTask.execute(new BaseReq());
                } catch (Exception e) {
                    // Errors while creating or starting the task are printed and not rethrown.
                    System.out.println(e.getMessage());
                }

            }

        }
    }
