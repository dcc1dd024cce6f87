// Stand-in for the Baidu map SDK (not served by any registry): the map's current view.
package com.baidu.mapapi.map;

public class MapStatus {

	public final float zoom;

	MapStatus(float zoom) {
		this.zoom = zoom;
	}
}
