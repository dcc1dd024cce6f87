/*
 * Converts one server response type into app beans, and names that type so the bridge can be
 * looked up.
 */
package com.lanritia.android.member.activities.mamashop.bridge;

import com.lanritia.android.member.domain.base.BaseRes;

interface Y_Bridge {
	/**
	 * 结果对象
	 */
	Object resolve(BaseRes response);
	
	/**
	 * 用于桥接的响应对象
	 */
	Class<?> _clazz();
}
