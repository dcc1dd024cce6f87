/*
 * Gson wrapper for the stored list of login records, serialized under the short key "a". The list
 * starts empty rather than null.
 */
package com.lanritia.android.hyt.activities.message.chat.bean;

import com.google.gson.annotations.SerializedName;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HxLoginInfoRes;

import java.util.ArrayList;
import java.util.List;

public class HxLoginInfoList {
	// JSON 中保存该列表所用的键
	@SerializedName("a")
	private List<HxLoginInfoRes> loginInfos = new ArrayList<HxLoginInfoRes>();

	public List<HxLoginInfoRes> getLoginInfos() {
		return loginInfos;
	}
	
}
