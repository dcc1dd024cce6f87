/*
 * Holds the list of login records that HxLoginUserInfoUtil turns into one stored JSON string. The
 * list starts empty, and the getter hands out the live list, so callers add records to it
 * directly.
 */
package com.lanritia.android.hyt.activities.message.chat.bean;

import com.lanritia.android.member.activities.mothershop.netbean.resbean.HxLoginInfoRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信登录原用户信息的实体模型
 */
public class HXLoginUserInfo {
	
	// 妈妈100用户在环信上注册的用户信息集合
	private List<HxLoginInfoRes> mama100HxLoginInfos = new ArrayList<HxLoginInfoRes>();

	public List<HxLoginInfoRes> getMama100HxLoginInfos() {
		return mama100HxLoginInfos;
	}

}
