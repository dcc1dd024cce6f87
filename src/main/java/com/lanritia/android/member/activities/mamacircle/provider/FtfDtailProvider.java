/*
 * Groups the activity detail, comment detail, join, cancel and remove calls behind one lazily
 * created shared instance on ClientDataSupportV3. Signed-in calls post to paths under /auth/sns/
 * through postDataWithAccessToken. The two visitor variants post to the same path without the
 * /auth prefix through postDataForVistor and parse into the same response class as their signed-in
 * twin. Each method only picks the path and response class; the base does the sending and parsing.
 */
package com.lanritia.android.member.activities.mamacircle.provider;

import android.content.Context;

import com.lanritia.android.member.domain.comment.CommentDetailsRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfRemoveRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfShareRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class FtfDtailProvider extends ClientDataSupportV3{

	private static String lock = "lock";
	private static FtfDtailProvider instance = null;

	protected FtfDtailProvider(Context context) {
		super(context);

	}

	/**
	 * The fast path returns the existing instance; otherwise the instance is created once from the
	 * application object, so every caller shares the same provider.
	 */
	public static synchronized FtfDtailProvider getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (lock) {
			if (instance == null) {
				instance = new FtfDtailProvider(BasicApplication.getInstance());
			}
			return instance;
		}
	}

	/**
	 * 查询活动详情
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes queryFtfDetailInfo(BaseReq req) {
		Class<FtfShareRes> resClass = FtfShareRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/ftfMain.do";
		return postDataWithAccessToken(req, resClass, httpAddress);
	}
	
	/**
	 * Same request and FtfShareRes parsing as queryFtfDetailInfo, but for a user who is not signed
	 * in: the path drops /auth and the post goes through postDataForVistor.
	 */
	public BaseRes queryFtfDetailInfoForVistor(BaseReq req) {
		Class<FtfShareRes> resClass = FtfShareRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/sns/ftfMain.do";
		return postDataForVistor(req, resClass, httpAddress);
	}

	/**
	 * 查询评论详情
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes queryFtfCommentinfo(BaseReq req) {
		Class<CommentDetailsRes> resClass = CommentDetailsRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/share/getShareImgCommentsDetailV210.action";
		return postDataWithAccessToken(req, resClass, httpAddress);
	}
	
	public BaseRes queryFtfCommentinfopostDataForVistor(BaseReq req) {
		Class<CommentDetailsRes> resClass = CommentDetailsRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/sns/share/getShareImgCommentsDetailV210.action";
		return postDataForVistor(req, resClass, httpAddress);
	}
	
	/**
	 * Join and cancel parse only into the plain BaseRes, so callers get nothing beyond the base
	 * response fields.
	 */
	public BaseRes userJoinftf(BaseReq req) {
		Class<BaseRes> resClass = BaseRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/ftfJoin.do";
		return postDataWithAccessToken(req, resClass, httpAddress);
	}
	
	public BaseRes userCancelftf(BaseReq req) {
		Class<BaseRes> resClass = BaseRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/ftfCancel.do";
		return postDataWithAccessToken(req, resClass, httpAddress);
	}
	
	public BaseRes userRemoveftf(BaseReq req) {
		Class<FtfRemoveRes> resClass = FtfRemoveRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/ftfRemoveActivity.do";
		return postDataWithAccessToken(req, resClass, httpAddress);
	}
}
