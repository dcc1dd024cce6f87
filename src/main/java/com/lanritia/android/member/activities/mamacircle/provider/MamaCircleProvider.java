/*
 * Posts a topic-sharing request to shareTopicThirdParty.action under /auth/sns/share/ with
 * postDataWithAccessToken, through one lazily created shared instance on ClientDataSupportV3.
 */
package com.lanritia.android.member.activities.mamacircle.provider;

import android.content.Context;

import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class MamaCircleProvider extends ClientDataSupportV3 {

	private static String lock = "lock";
	private static MamaCircleProvider instance = null;
	
	protected MamaCircleProvider(Context context) {
		super(context);
	}
	
	public static synchronized MamaCircleProvider getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (lock) {
			if (instance == null) {
				instance = new MamaCircleProvider(BasicApplication.getInstance());
			}
			return instance;
		}
	}
	
	/**
	 * 分享话题
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes shareTopicThirdParty(BaseReq req) {
		Class<BaseRes> resClass = BaseRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/share/shareTopicThirdParty.action";
		// The reply is parsed only as BaseRes, so callers can read nothing beyond the base
		// response fields.
		return postDataWithAccessToken(req, resClass, httpAddress);
	}
}
