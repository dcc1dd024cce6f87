/*
 * Starts a fresh location lookup when the locate button is tapped and shows a busy label
 * meanwhile.
 */
package com.lanritia.android.member.activities.setting;

import android.view.View;

import com.lanritia.android.member.location.PositionFixedHelper;

/**
 * 定位按钮监听器
 *
 */
class OnLocationReloadListener implements View.OnClickListener {
    final SettingHomeActivity activity;

    OnLocationReloadListener(SettingHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.locationText.setText("正在获取...");
        // Because of the locating flag, repeat taps during a lookup only reset the label. A new
        // PositionFixedHelper with the activity's callbacks is built only after the previous
        // lookup has cleared the flag.
        if (!activity.locating) {
            activity.locating = true;
            activity.positionHelper = new PositionFixedHelper(activity.getApplication());
            activity.positionHelper.setLocationListener(activity.locationCallback);
            activity.positionHelper.setAddressListener(activity.addressCallback);
            activity.positionHelper.startLocating(activity.getApplicationContext());
        }
    }
}
