/*
 * Callbacks for a chosen marker with its list index, and for a touched map point.
 */
package com.lanritia.android.member.activities.babyshop;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图坐标监听
 *
 */
interface MarkerClickListener {

    void onMarkerSelected(LatLng pos, int index);
    void onMapTouched(LatLng postion);
}
