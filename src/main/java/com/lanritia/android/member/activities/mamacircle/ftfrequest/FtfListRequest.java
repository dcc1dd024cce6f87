/*
 * Fetches activity lists: the general list and the user's created and joined lists, each through
 * an /auth/ path and a plain path. Every method posts through postDataWithAccessToken and parses
 * the reply as FtfListRes, which FtfListBridge.runloadTask casts back to after checking the code.
 */
package com.lanritia.android.member.activities.mamacircle.ftfrequest;

import android.content.Context;

import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfListRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class FtfListRequest extends ClientDataSupportV3 {
	private static FtfListRequest instance;

	private static String lockMonitor = "lock";

	protected FtfListRequest(Context context) {
		super(context);
	}

	/**
	 * Creates the single instance on the first call with BasicApplication.getInstance() and
	 * returns that same object afterwards.
	 */
	public static synchronized FtfListRequest getInstance() {
		if (null != instance) {
			return instance;
		} else {
			synchronized (lockMonitor) {
				if (null == instance) {
					instance = new FtfListRequest(BasicApplication.getInstance());
				}
			}
			return instance;
		}
	}

	/**
	 * 查询FTF活动列表(带登陆)
	 */
	public BaseRes getFtfListAuth(BaseReq req) {
		// Paths under /auth/ go through postDataWithAccessToken with the token; the matching paths without
		// it are sent without one.
		return postDataWithAccessToken(req, FtfListRes.class, getHttpIpAddress() + "/auth/sns/ftfList.do");
	}

	/**
	 * 查询FTF活动列表(不带登陆)
	 */
	public BaseRes getFtfList(BaseReq req) {
		// Same reply type as getFtfListAuth; only the path differs.
		return postDataWithAccessToken(req, FtfListRes.class, getHttpIpAddress() + "/sns/ftfList.do");
	}

	/**
	 * 查询个人创建的活动列表(带登陆)
	 */
	public BaseRes getFtfPersonalCreateListAuth(BaseReq req) {
		// Created and joined lists share FtfListRes, so FtfListBridge's cast to that type works
		// for them too.
		return postDataWithAccessToken(req, FtfListRes.class, getHttpIpAddress() + "/auth/sns/ftfPersonalCreateList.do");
	}

	/**
	 * 查询个人加入的活动列表(带登陆)
	 */
	public BaseRes getFtfPersonalListAuth(BaseReq req) {
		return postDataWithAccessToken(req, FtfListRes.class, getHttpIpAddress() + "/auth/sns/ftfPersonalList.do");
	}

	/**
	 * 查询个人创建的活动列表(不带登陆)
	 */
	public BaseRes getFtfPersonalCreateList(BaseReq req) {
		return postDataWithAccessToken(req, FtfListRes.class, getHttpIpAddress() + "/sns/ftfPersonalCreateList.do");
	}

	/**
	 * 查询个人加入的活动列表(不带登陆)
	 */
	public BaseRes getFtfPersonalList(BaseReq req) {
		return postDataWithAccessToken(req, FtfListRes.class, getHttpIpAddress() + "/sns/ftfPersonalList.do");
	}
}
