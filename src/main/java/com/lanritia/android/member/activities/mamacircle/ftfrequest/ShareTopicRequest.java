/*
 * Holds one lazily built request object that posts a topic-share call to the /auth/
 * shareTopicThirdParty path.
 */
package com.lanritia.android.member.activities.mamacircle.ftfrequest;

import android.content.Context;

import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 圈圈分享
 */
public class ShareTopicRequest extends ClientDataSupportV3 {
	private static ShareTopicRequest instance;

	private static String lockMonitor = "lock";

	protected ShareTopicRequest(Context context) {
		super(context);
	}

	/**
	 * The first call creates the instance from BasicApplication.getInstance(); later calls return
	 * it.
	 */
	public static synchronized ShareTopicRequest getInstance() {
		if (null != instance) {
			return instance;
		} else {
			synchronized (lockMonitor) {
				if (null == instance) {
					instance = new ShareTopicRequest(BasicApplication.getInstance());
				}
			}
			return instance;
		}
	}

	/**
	 * 调三方接口(带登录)
	 */
	public BaseRes shareTopicThirdParty(BaseReq req) {
		// The reply is parsed only as BaseRes, so callers can read code and desc but no
		// share-specific data.
		return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/sns/share/shareTopicThirdParty.action");
	}
}
