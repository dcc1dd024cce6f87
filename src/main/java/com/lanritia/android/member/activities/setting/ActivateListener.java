/*
 * Handles the buttons of a CommonDialog shown over SettingHomeActivity. Index 0 opens
 * ActivateECardActivity for a result, index 1 only closes the dialog, and any other index leaves
 * the dialog open.
 */
package com.lanritia.android.member.activities.setting;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.regpoint.ActivateECardActivity;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;

class ActivateListener implements ViewIndexListener {
        final SettingHomeActivity activity;
        final CommonDialog dialog;

        ActivateListener(SettingHomeActivity activity, CommonDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onViewIndexChanged(View view, int pos) {
            if (pos == 0) {
                // 前往激活
                Intent intent = new Intent(activity.getApplicationContext(),
                        ActivateECardActivity.class);
                // The result comes back to SettingHomeActivity's onActivityResult under request
                // code 2000001, so that handler must check the same number.
                activity.startActivityForResult(intent, 2000001);
                dialog.dismiss();
            } else if (pos == 1) {
                // 暂不绑定
                dialog.dismiss();
            }
        }
    }
