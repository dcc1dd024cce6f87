/*
 * Fetches the member list of an activity, in a signed-in form and a visitor form, through one
 * lazily created shared instance on ClientDataSupportV3; both forms parse the reply into
 * FtfMemberListRes.
 */
package com.lanritia.android.member.activities.mamacircle.provider;

import android.content.Context;

import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfMemberListRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class FtfJoinUserProvider extends ClientDataSupportV3 {

	private static String lock = "lock";
	private static FtfJoinUserProvider instance = null;

	protected FtfJoinUserProvider(Context context) {
		super(context);
	}

	/**
	 * Created once from the application object on first use, then returned unchanged on every
	 * later call.
	 */
	public static synchronized FtfJoinUserProvider getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (lock) {
			if (instance == null) {
				instance = new FtfJoinUserProvider(BasicApplication.getInstance());
			}
			return instance;
		}
	}
	
	/**
	 * 请求参加该活动的用户接口
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes queryFtfJoinUserInfo(BaseReq req) {
		Class<FtfMemberListRes> resClass = FtfMemberListRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/ftfMemberList.do";
		return postDataWithAccessToken(req, resClass, httpAddress);
	}
	
	/**
	 * 游客-请求参加该活动的用户接口
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes queryFtfJoinUserInfoForVisitor(BaseReq req) {
		Class<FtfMemberListRes> resClass = FtfMemberListRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/sns/ftfMemberList.do";
		// Posts the path without /auth through postDataWithAccessToken, the same sender the
		// signed-in call uses.
		return postDataWithAccessToken(req, resClass, httpAddress);
	}
}
