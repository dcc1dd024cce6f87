/*
 * Receives location success and failure for SettingHomeActivity but does nothing with either,
 * since both methods are empty.
 */
package com.lanritia.android.member.activities.setting;

import com.lanritia.android.member.location.LocationCallback;

class OnLocationCallback implements LocationCallback {
        final SettingHomeActivity activity;

        OnLocationCallback(SettingHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLocationSuccess() {
        }

        @Override
        public void onLocationFailure() {
        }

    }
