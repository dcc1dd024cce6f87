/*
 * Growth-value endpoints: reporting user events, reading the growth overview and mission text,
 * initializing or fetching the user's level and growth value, and reading a KOL value. Every call
 * posts to an /auth path through postDataWithAccessToken, so each one needs a logged-in user.
 * Unlike most sibling API classes, this one keeps no Context field; the Context only reaches the
 * base class through super.
 */
package com.lanritia.android.member.api;

import android.content.Context;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.GrowthConfigRes;
import com.lanritia.android.member.domain.growingvalue.GrowthEventReq;
import com.lanritia.android.member.domain.growingvalue.GrowthEventRes;
import com.lanritia.android.member.domain.growingvalue.GrowthMissionRes;
import com.lanritia.android.member.domain.growingvalue.initGrowthConfigReq;
import com.lanritia.android.member.domain.user.KOLValueRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;

public class GrowthApi extends ClientDataSupportV3 {

	
	private static GrowthApi instance = null;
	
	private GrowthApi(Context context) {
		super(context);
	}
	
	/**
	 * synchronized lazy singleton; only the first caller's Context is used.
	 */
	public static synchronized GrowthApi getInstance(Context context) {
		if (instance == null) {
			instance = new GrowthApi(context);
		}
		
		return instance;
	}

    // 上报事件
	public BaseRes postGrowthEvent(GrowthEventReq req) {
		return postDataWithAccessToken(req, GrowthEventRes.class, getHttpIpAddress() + "/auth/growth/growthUserEvent.do");
	}
	
	// 获取成长值概览
	public BaseRes getGrowthConfig(BaseReq req) {
		// Overview takes a plain BaseReq, so no request fields beyond the base ones are sent.
		return postDataWithAccessToken(req, GrowthConfigRes.class, getHttpIpAddress() + "/auth/growth/growthConfig.do");
	}
	
	// 获取成长任务说明
	public BaseRes getGrowthMission(BaseReq req) {
		return postDataWithAccessToken(req, GrowthMissionRes.class, getHttpIpAddress() + "/auth/growth/growthMission.do");
	}
	
	// 初始化成长值
		public BaseRes initGrowthValue(initGrowthConfigReq req) {
			// Takes the same initGrowthConfigReq as getOrInitGrowthValue but passes BaseRes.class,
			// so no growth values come back; use getOrInitGrowthValue when the caller needs the
			// resulting level and value.
			return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/growth/initGrowthValue.do");
		}
		
		// 获取任务成功是弹出的用户等级和成长值信息
		public BaseRes getOrInitGrowthValue(initGrowthConfigReq req) {
			return postDataWithAccessToken(req, GrowthConfigRes.class, getHttpIpAddress() + "/auth/growth/getOrInitGrowthValue.do");
		}
		
		public BaseRes getKolValue(BaseReq baseReq)
		{
			// Lives under /auth/sns rather than /auth/growth, with a response type from the user
			// package.
			return postDataWithAccessToken(baseReq, KOLValueRes.class, getHttpIpAddress()+"/auth/sns/getKolValue.do");
		}
}
