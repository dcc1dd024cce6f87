/*
 * Background task that sleeps five seconds, then on the main thread reports failure to both helper
 * callbacks if no fix has been stored.
 */
package com.lanritia.android.member.location;

import android.os.AsyncTask;

import com.lanritia.android.member.util.LogUtil;

/**
 * 等待一段时间后，若仍未取得坐标则通知定位失败
 */
class LocationTimeoutTask extends AsyncTask<Void, Void, Void> {

    final PositionFixedHelper owner;

    LocationTimeoutTask(PositionFixedHelper helper) {
        owner = helper;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        LogUtil.debug("PositionFixedHelper", "定位失败");
        // The helper starts both coordinates at 720, and real coordinates lie within ±180. A value
        // above 361 therefore means no fix arrived during the wait.
        if (owner.latitude > 361.0 && owner.longitude > 361.0) {
            if (owner.locationListener != null) {
                owner.locationListener.onLocationFailure();
            }
            if (owner.addressListener != null) {
                owner.addressListener.onAddressFailed();
            }
        }
    }

}
