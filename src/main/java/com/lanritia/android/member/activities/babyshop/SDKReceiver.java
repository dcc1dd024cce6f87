/*
 * Handles the map SDK broadcasts registered by MapBasicActivity.registerSdkReceiver. The
 * permission error is only logged, and the network error goes to the static
 * MapBasicActivity.networkListener, which ShopMapActivity sets to show a toast. With no listener
 * set, the network error is ignored.
 */
package com.lanritia.android.member.activities.babyshop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.util.LogUtil;

/**
 * 百度地图SDK服务广播
 * 
 * 1.“permission check error”表示加载地图时，授权或者安全验证异常（如：未使用签名打包安装、未申请API、申请API不匹配、用户KEY尚未生效） 
 * 2.“network error”表示加载地图时，出现网络异常
 * 
 */
public class SDKReceiver extends BroadcastReceiver {
	
	final MapBasicActivity activity;
	
	public SDKReceiver(MapBasicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String s = intent.getAction();
		if (s.equals("permission check error")) {
			LogUtil.error("百度地图", "地图授权异常，请使用正式签名");
		} else if (s.equals("network error") && MapBasicActivity.networkListener != null) {
			MapBasicActivity.networkListener.onNetworkError();
		}
	}
}
