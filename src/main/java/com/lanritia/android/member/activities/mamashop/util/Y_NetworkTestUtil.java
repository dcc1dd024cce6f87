/*
 * isLowSpeed returns false and getStatus returns null on every call, so callers of getStatus must
 * cope with a null Status.
 */
package com.lanritia.android.member.activities.mamashop.util;

/**
 * http网络测试，长链接测试等等网络测试工具类。
 */
public class Y_NetworkTestUtil {
	
	public static class Status{
		/**
		 * 网络连接测试时间，单位毫秒。
		 */
		public int connectTime;
		/**
		 * 网络速度，kb。
		 */
		public int speed; 
	}
	
	/**
	 * 判断当前网络是否是低速网络，目前总是返回false。
	 */
	public static boolean isLowSpeed(){
		return false;
	}

	/**
	 * 获取网络测试数据，目前总是返回null。
	 * @return
	 */
	public static Status getStatus(){
		return null;
	}
}
