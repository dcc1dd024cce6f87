/*
 * Fetches the sign-up member list of an activity from an /auth/ path or a plain one, returning the
 * reply parsed as FtfMemberListRes.
 */
package com.lanritia.android.member.activities.mamacircle.ftfrequest;

import android.content.Context;

import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfMemberListRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class FtfMemberListRequest extends ClientDataSupportV3 {
	private static FtfMemberListRequest instance;

	private static String lockMonitor = "lock";

	protected FtfMemberListRequest(Context context) {
		super(context);
	}

	/**
	 * The first call builds the instance with BasicApplication.getInstance(), and later calls
	 * reuse it.
	 */
	public static synchronized FtfMemberListRequest getInstance() {
		if (null != instance) {
			return instance;
		} else {
			synchronized (lockMonitor) {
				if (null == instance) {
					instance = new FtfMemberListRequest(BasicApplication.getInstance());
				}
			}
			return instance;
		}
	}

	/**
	 * 获取报名成员列表(带登陆)
	 */
	public BaseRes getFtfMemberListAuth(BaseReq req) {
		// Both member-list calls parse their reply as FtfMemberListRes and both use
		// postDataWithAccessToken.
		return postDataWithAccessToken(req, FtfMemberListRes.class, getHttpIpAddress() + "/auth/sns/ftfMemberList.do");
	}

	/**
	 * 获取报名成员列表(不带登陆)
	 */
	public BaseRes getFtfMemberList(BaseReq req) {
		// Differs from getFtfMemberListAuth only in leaving /auth/ out of the path.
		return postDataWithAccessToken(req, FtfMemberListRes.class, getHttpIpAddress() + "/sns/ftfMemberList.do");
	}
}
