/*
 * Distance-notification listener for the Baidu location SDK. It keeps a reference to its helper
 * but does nothing when notified.
 */
package com.lanritia.android.member.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

public class GeoNotifyListener extends BDNotifyListener {

    final PositionFixedHelper owner;

    public GeoNotifyListener(PositionFixedHelper helper) {
        owner = helper;
    }

    @Override
    public void onNotify(BDLocation location, float distance) {
        
    }

}
