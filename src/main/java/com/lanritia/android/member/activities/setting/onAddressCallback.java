/*
 * Reacts to the end of address resolution on SettingHomeActivity by clearing its locating flag and
 * updating the city display.
 */
package com.lanritia.android.member.activities.setting;

import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.location.AddressCallback;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.ToastUtil;

/**
     * 定位后地址回调
     *
     */
    class onAddressCallback implements AddressCallback {
        final SettingHomeActivity activity;

        onAddressCallback(SettingHomeActivity activity) {
            this.activity = activity;
        }

        // 地址解析成功回调
        @Override
        public void onAddressResolved() {
            activity.locating = false;
            // Three cases follow. On the first location, the city view and currentCity take the
            // resolved city. If the city differs from the saved one, reloadLocation runs only when
            // showErrors is set. Otherwise the label falls back to currentCity.
            boolean isFirstLocation = CityPreferences.isFirstLocation(activity.getApplication());
            boolean isCityChanged = CityPreferences.isCityChanged(activity.getApplication(),
                    activity.positionHelper.getCity());

            if (isFirstLocation) {
                // 首次进入应用
                TextView  city =  (TextView) activity.findViewById(R.id.city);
                city.setText(activity.positionHelper.getCity());
                activity.currentCity = activity.positionHelper.getCity();

            } else if (isCityChanged) {
                if (activity.showErrors) {
                    activity.reloadLocation();
                }
            } else {
                // 城市没有发生变化
                activity.locationText.setText(activity.currentCity);
            }
        }

        // 地址解析失败回调
        @Override
        public void onAddressFailed() {
            // A failure that arrives after locating was already cleared is ignored. The label
            // reset and the toast therefore happen at most once per lookup started by the locate
            // button.
            if (activity.locating) {
                if (activity.showErrors) {
                    ToastUtil.showLongToast("获取位置失败，请稍后重试~", activity.getApplicationContext());
                }
                activity.locationText.setText("重新获取");
                activity.locating = false;
            }
        }
    }
