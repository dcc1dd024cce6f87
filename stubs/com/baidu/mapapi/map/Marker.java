// Stand-in for the Baidu map SDK (not served by any registry): a marker on a BaiduMap, kept in
// memory by the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

	final LatLng position;
	final BitmapDescriptor icon;

	Marker(MarkerOptions options) {
		this.position = options.position;
		this.icon = options.icon;
	}
}
