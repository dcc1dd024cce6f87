/*
 * A feature switch that always reports off, plus a default pair lookup that always returns null.
 */
package com.lanritia.android.member.activities.mamashop.util;

/**
 * 获取可选状态，当前总是关闭
 */
public class OptionalStateUtil {
	
	public static boolean isFeatureEnabled() {
		if (false) {
			return true;
		} else {
			return false;
		}
				
	}

	public static IntPair getDefaultInfo() {
		return null;
	}
	
}
