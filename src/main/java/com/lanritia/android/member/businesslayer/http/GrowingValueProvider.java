/*
 * Sends growth-value and KOL-value requests to the server through one lazily created shared
 * instance. Each request method hands its request object, the response class to parse into, and a
 * URL made of getHttpIpAddress() plus a fixed path to the inherited postDataWithAccessToken, then
 * returns that result typed as BaseRes. Callers get the object from getInstance first.
 */
package com.lanritia.android.member.businesslayer.http;

import android.content.Context;

import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.GrowthConfigRes;
import com.lanritia.android.member.domain.growingvalue.GrowthEventReq;
import com.lanritia.android.member.domain.growingvalue.GrowthEventRes;
import com.lanritia.android.member.domain.growingvalue.GrowthMissionRes;
import com.lanritia.android.member.domain.growingvalue.initGrowthConfigReq;
import com.lanritia.android.member.domain.user.KOLValueRes;

public class GrowingValueProvider extends ClientDataSupportV3 {

	/**
	 * Set once by getInstance and then reused for the life of the process.
	 */
	private static GrowingValueProvider instance = null;

	private GrowingValueProvider(Context context) {
		super(context);
	}

	/**
	 * The method-level lock stops two threads from each creating an instance; only the first
	 * caller's Context ever reaches the superclass, and later arguments are ignored.
	 */
	public static synchronized GrowingValueProvider getInstance(Context ct) {
		if (instance == null)
			instance = new GrowingValueProvider(ct);
		return instance;
	}

	/**
	 * 获取用户成长值变化记录
	 */
	public BaseRes getGrowingValueRecord(GrowthEventReq req) {

		return postDataWithAccessToken(req, GrowthEventRes.class,
				getHttpIpAddress() + "/auth/growth/growthUserEvent.do");

	}

	/**
	 * 我的积分 获取成长值
	 */
	public BaseRes getMyCurrentGrowingValue(BaseReq req) {
		return postDataWithAccessToken(req, GrowthConfigRes.class,
				getHttpIpAddress() + "/auth/growth/growthConfig.do");
	}

	/**
	 * 获取成长任务
	 */
	public BaseRes getMyCurrentGrowingTask(BaseReq req) {

		return postDataWithAccessToken(req, GrowthMissionRes.class,
				getHttpIpAddress() + "/auth/growth/growthMission.do");
	}

	/**
	 * 初始化成长值
	 */
	public BaseRes initGrowthConfig(initGrowthConfigReq req) {
		// Passes BaseRes.class as the response type, so only the base fields can be read from the
		// result.
		return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/growth/initGrowthValue.do");

	}
	
	/**
	 * 获取成长值，不存在时先初始化
	 */
	public BaseRes initGrowthConfigForHome(initGrowthConfigReq req) {
		// Parses into GrowthConfigRes, the same type as getMyCurrentGrowingValue, so callers can
		// read either result the same way.
		return postDataWithAccessToken(req, GrowthConfigRes.class, getHttpIpAddress() + "/auth/growth/getOrInitGrowthValue.do");
		
	}
	/**
	 * Takes any BaseReq and targets the /auth/sns path rather than /auth/growth, parsing into
	 * KOLValueRes.
	 */
	public  BaseRes initKolValue(BaseReq req){
		return postDataWithAccessToken(req, KOLValueRes.class, getHttpIpAddress() + "/auth/sns/getKolValue.do");
	}

}
