/*
 * Notify listener whose onNotify does nothing, so distance notifications from the location SDK
 * have no effect.
 */
package com.lanritia.android.member.activities.babyshop;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

public class MapNotifyListener extends BDNotifyListener{
	
	final MapBasicActivity activity;
	
	public MapNotifyListener(MapBasicActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onNotify(BDLocation location, float distance) {
    }
}
