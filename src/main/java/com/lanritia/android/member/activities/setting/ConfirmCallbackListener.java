/*
 * Handles the two buttons of a dialog on SettingHomeActivity that offers to switch the shown city.
 * Index 0 shows the city from positionHelper, index 1 puts back currentCity, and both close the
 * dialog.
 */
package com.lanritia.android.member.activities.setting;

import android.view.View;

import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;

/**
     * 重新定位监听器
     *
     */
    class ConfirmCallbackListener implements ViewIndexListener {
        final SettingHomeActivity activity;
        final CommonDialog dialog;

        ConfirmCallbackListener(SettingHomeActivity activity, CommonDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onViewIndexChanged(View clickedView, int buttonIndex) {
            if (buttonIndex == 0) {
                // 手动更新城市
                activity.locationText.setText(activity.positionHelper.getCity());
                dialog.dismiss();

            } else if (buttonIndex == 1) {
                // 关闭对话框，取消更新操作
                activity.locationText.setText(activity.currentCity);
                dialog.dismiss();
            }
        }
    }
