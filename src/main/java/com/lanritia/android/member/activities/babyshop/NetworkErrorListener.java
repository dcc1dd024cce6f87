package com.lanritia.android.member.activities.babyshop;

/**
 * 网络错误监听接口
 * 
 * 接口可以用来处理地图SDK网络错误监听，处理不同来源的地图网络错误
 *
 */
public interface NetworkErrorListener {

	/**
	 * 当在加载地图的时候，出现网络异常情况，自动调用该方法
	 * 可以不做任何操作，也可以灵活处理错误情况
	 */
	void onNetworkError();
}
