/*
 * Sends the detail, comment, join, cancel and remove calls for one activity as posts to the host
 * from getHttpIpAddress. Each call returns the reply parsed into the class it names.
 */
package com.lanritia.android.member.activities.mamacircle.ftfrequest;

import android.content.Context;

import com.lanritia.android.member.domain.comment.CommentDetailsRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfRemoveRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfShareRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

/**
 * A single instance is created on the first getInstance call with the application context. Paths
 * under /auth/ go through postDataWithAccessToken with the token; the others go through it without one.
 */
public class FtfDetailRequest extends ClientDataSupportV3 {
	private static FtfDetailRequest instance;

	private static String lockMonitor = "lock";

	protected FtfDetailRequest(Context context) {
		super(context);
	}

	/**
	 * Builds the instance lazily. Because the method is already synchronized, the inner block on
	 * lockMonitor adds a second lock around creation. Later calls return the same object.
	 */
	public static synchronized FtfDetailRequest getInstance() {
		if (null != instance) {
			return instance;
		} else {
			synchronized (lockMonitor) {
				if (null == instance) {
					instance = new FtfDetailRequest(BasicApplication.getInstance());
				}
			}
			return instance;
		}
	}

	/**
	 * 查询FTF的详细内容(带登陆)
	 */
	public BaseRes getFtfMainAuth(BaseReq req) {
		// Typed as BaseRes but parsed as FtfShareRes, so callers cast the result to read the
		// detail fields.
		return postDataWithAccessToken(req, FtfShareRes.class, getHttpIpAddress() + "/auth/sns/ftfMain.do");
	}

	/**
	 * 查询FTF的详细内容(不带登陆)
	 */
	public BaseRes getFtfMain(BaseReq req) {
		return postDataWithAccessToken(req, FtfShareRes.class, getHttpIpAddress() + "/sns/ftfMain.do");
	}

	/**
	 * 查询FTF评论详情(带登陆)
	 */
	public BaseRes getShareImgCommentsAuth(BaseReq req) {
		// Comment details are parsed into CommentDetailsRes from the comment domain package, not
		// into an activity bean.
		return postDataWithAccessToken(req, CommentDetailsRes.class, getHttpIpAddress() + "/auth/sns/share/getShareImgCommentsDetailV210.action");
	}

	/**
	 * 查询FTF评论详情(不带登陆)
	 */
	public BaseRes getShareImgComments(BaseReq req) {
		return postDataWithAccessToken(req, CommentDetailsRes.class, getHttpIpAddress() + "/sns/share/getShareImgCommentsDetailV210.action");
	}

	/**
	 * 报名参加FTF活动(带登陆)
	 */
	public BaseRes joinFtf(BaseReq req) {
		// Join and cancel parse only into BaseRes, so callers read just the base fields such as
		// code and desc.
		return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/sns/ftfJoin.do");
	}

	/**
	 * 取消报名(带登陆)
	 */
	public BaseRes cancelFtf(BaseReq req) {
		return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/sns/ftfCancel.do");
	}

	/**
	 * 删除FTF活动(带登陆)
	 */
	public BaseRes removeFtf(BaseReq req) {
		// Removal replies are parsed as FtfRemoveRes.
		return postDataWithAccessToken(req, FtfRemoveRes.class, getHttpIpAddress() + "/auth/sns/ftfRemoveActivity.do");
	}
}
