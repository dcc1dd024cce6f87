/*
 * Loads activity lists for three views (the general list, the activities the user created and the
 * ones the user joined), each in a signed-in form and a visitor form, through one lazily created
 * shared instance. Every method parses into FtfListRes. Signed-in forms post to /auth/sns/ paths
 * with postDataWithAccessToken, and visitor forms post the same path minus /auth with
 * postDataForVistor. Because all six methods share the response class, a change to FtfListRes
 * affects all six calls.
 */
package com.lanritia.android.member.activities.mamacircle.provider;

import android.content.Context;

import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfListRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class FtfListProvider extends ClientDataSupportV3 {

	private static String lock = "lock";
	private static FtfListProvider instance = null;

	protected FtfListProvider(Context context) {
		super(context);
	}

	/**
	 * Returns the existing instance if it is set; otherwise builds it once from the application
	 * object.
	 */
	public static synchronized FtfListProvider getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (lock) {
			if (instance == null) {
				instance = new FtfListProvider(BasicApplication.getInstance());
			}
			return instance;
		}
	}

	/**
	 * 活动列表请求函数
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes queryFtfListInfo(BaseReq req) {
		Class<FtfListRes> resClass = FtfListRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/ftfList.do";
		return postDataWithAccessToken(req, resClass, httpAddress);
	}
	
	/**
	 * 游客-活动列表请求函数
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes queryFtfListInfoForVisitor(BaseReq req) {
		Class<FtfListRes> resClass = FtfListRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/sns/ftfList.do";
		return postDataForVistor(req, resClass, httpAddress);
	}

	/**
	 * 我的活动-我创建的请求函数
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes queryFtfCreateListInfo(BaseReq req) {
		// The created and joined lists differ only in path, ftfPersonalCreateList.do versus
		// ftfPersonalList.do, and both are parsed as FtfListRes.
		Class<FtfListRes> resClass = FtfListRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/ftfPersonalCreateList.do";
		return postDataWithAccessToken(req, resClass, httpAddress);
	}
	
	/**
	 * 我的活动-我参加的请求函数
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes queryFtfJionListInfo(BaseReq req) {
		Class<FtfListRes> resClass = FtfListRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/ftfPersonalList.do";
		return postDataWithAccessToken(req, resClass, httpAddress);
	}
	
	/**
	 * 我的活动-我创建的请求函数-游客
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes queryFtfCreateListInfoForVisitor(BaseReq req) {
		// Visitor twin of queryFtfCreateListInfo: the request goes out without the /auth path
		// prefix, through postDataForVistor.
		Class<FtfListRes> resClass = FtfListRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/sns/ftfPersonalCreateList.do";
		return postDataForVistor(req, resClass, httpAddress);
	}
	
	/**
	 * 我的活动-我参加的请求函数-游客
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes queryFtfJionListInfoForVisitor(BaseReq req) {
		Class<FtfListRes> resClass = FtfListRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/sns/ftfPersonalList.do";
		return postDataForVistor(req, resClass, httpAddress);
	}
}
