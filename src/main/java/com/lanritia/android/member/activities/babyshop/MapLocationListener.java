/*
 * Receives location fixes from the client started in MapBasicActivity.initLocation, passes each
 * non-null fix to the activity's onLocationReceived hook, then stores it in the shared static
 * coordinates.
 */
package com.lanritia.android.member.activities.babyshop;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 地图位置信息监听类
 * 
 * 负责根据位置监听，完成一些位置服务的通用操作
 */
public class MapLocationListener implements BDLocationListener {
	
	final MapBasicActivity activity;
	
	public MapLocationListener(MapBasicActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * 实现BDLocationListener接口
	 * 
	 * 不处理POI信息
	 */
	@Override
	public void onReceivePoi(BDLocation location) {
	}

	/**
	 * 实现BDLocationListener接口
	 * 
	 * 调用MapBasicActivity的onLocationReceived方法
	 * 并调整当前地图接口Activity类全局坐标
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// The hook runs before the statics change, so inside it they still hold the previous
			// fix.
			this.activity.onLocationReceived(location);
			MapBasicActivity.latitudeE6 = (int) (location.getLatitude() * 1E6);
			MapBasicActivity.longitudeE6 = (int) (location.getLongitude() * 1E6);
		}
	}
}
