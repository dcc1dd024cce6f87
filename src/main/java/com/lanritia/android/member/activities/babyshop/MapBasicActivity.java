/*
 * Base class for Baidu map screens. onCreate records the screen size, and subclasses then assign
 * mapView and baiduMap before calling registerSdkReceiver and initLocation. initLocation turns on
 * the location layer, routes marker taps to onMarkerClick and starts a location client whose fixes
 * reach onLocationReceived through MapLocationListener. onMarkerClick finds the tapped marker in
 * markerManager and passes its position and index to that manager's listener. onDestroy stops the
 * client and unregisters the receiver when they were set up. The static networkListener and
 * coordinates are shared by every instance.
 */
package com.lanritia.android.member.activities.babyshop;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.lanritia.android.member.activities.BaseActivity;


/**
 * 地图基础Activity类
 * 
 * 负责处理一些地图初始化以及接口监听的通用实现
 */
public abstract class MapBasicActivity extends BaseActivity implements
		OnMarkerClickListener {

	/**
	 * 网络错误接口监听
	 */
	public static NetworkErrorListener networkListener = null;

	/** 坐标 */
	public static int latitudeE6 = 720;

	/**
	 * Position in degrees times one million, truncated to int, e.g. 23.1234567 becomes 23123456;
	 * static, so every map activity sees the last fix written by MapLocationListener.
	 */
	public static int longitudeE6 = 720;

	/** 广播监听 */
	private SDKReceiver sdkReceiver;

	protected MapView mapView;
	protected BaiduMap baiduMap;

	/** 定位客户端 */
	protected LocationClient locationClient;

	protected int screenWidth;

	protected int screenHeight;

	/**
	 * Must be set by the subclass before any marker click arrives, because onMarkerClick
	 * dereferences it.
	 */
	protected MarkerManager markerManager = null;

	/** 位置信息（GPS或者网络） */
	public MapLocationListener locationListener = new MapLocationListener(this);

	/** 精度范围（目前没使用） */
	public MapNotifyListener notifyListener = null;

	/**
	 * onCreate方法，初始化屏幕长度与宽度
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Screen size in pixels is captured once here; subclasses use it for map bounds and layout
		// heights.
		this.screenWidth = displayMetrics.widthPixels;
		this.screenHeight = displayMetrics.heightPixels;
	}

	/**
	 * 注册百度地图SDK服务：「permission check error」「network error」
	 * 
	 * 1.“permission check error”表示加载地图时，授权或者安全验证异常（如：未使用签名打包安装、未申请API、申请API不匹配、用户KEY尚未生效） 
	 * 2.“network error”表示加载地图时，出现网络异常
	 */
	protected void registerSdkReceiver() {
		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		// The receiver is kept in a field so onDestroy can unregister it; onDestroy skips that
		// step if this method was never called.
		sdkReceiver = new SDKReceiver(this);
		registerReceiver(sdkReceiver, iFilter);
	}

	/**
	 * 初始化百度地图及其相关位置服务
	 */
	protected void initLocation() {

		// baiduMap must already be assigned by the subclass before this call.
		this.baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMarkerClickListener(this);

		this.locationClient = new LocationClient(this);
		// Fixes are delivered to locationListener, which forwards each non-null one to
		// onLocationReceived.
		locationClient.registerLocationListener(locationListener);
		// 设置定位条件
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 是否打开GPS
		option.setCoorType("bd09ll"); // 设置返回值的坐标类型。//百度默认的
		option.setScanSpan(10000); // 设置发起定位请求的间隔时间为10000ms
		option.disableCache(true); // 禁止启用缓存定位
		locationClient.setLocOption(option);
		locationClient.start();

	}

	/**
	 * 这个方法在位置信息实现后，做一些其他对位置信息添加操作
	 * 
	 * 实现类将实现该方法，完成一些对位置的相关操作
	 * 
	 * @param location
	 *            位置信息
	 */
	protected void onLocationReceived(BDLocation location) {
	}

	/**
	 * 销毁百度地图SDK服务
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// locationClient is only set by initLocation, so activities that never called it skip the
		// stop.
		if (locationClient != null) {
			locationClient.stop();
		}

		// 取消注册 SDK 广播监听者
		if (sdkReceiver != null) {
			unregisterReceiver(sdkReceiver);
		}
	}

	/**
	 * Activity暂停事件
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Activity恢复事件
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	// ================= implements =======================

	/**
	 * 实现OnMarkerClickListener接口
	 * 
	 * 在构造百度地图时，需要实现调用该方法监听自动实现Marker点击事件
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// markers and positions are parallel lists, so the marker's index also finds its
		// coordinate; a marker not in the list is ignored.
		int index = markerManager.getMarkers().indexOf(marker);
		if (index != -1) {
			LatLng pos = markerManager.getPositions().get(index);
			markerManager.getListener().onMarkerSelected(pos, index);
		}
		return false;
	}

}
