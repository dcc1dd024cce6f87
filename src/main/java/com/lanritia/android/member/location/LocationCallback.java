/*
 * Callback told whether a location fix succeeded or failed.
 */
package com.lanritia.android.member.location;

public interface LocationCallback {
    void onLocationSuccess();

    void onLocationFailure();
}
