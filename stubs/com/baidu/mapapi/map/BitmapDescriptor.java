// Stand-in for the Baidu map SDK (not served by any registry): a marker image, kept as the
// resource that it comes from.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
