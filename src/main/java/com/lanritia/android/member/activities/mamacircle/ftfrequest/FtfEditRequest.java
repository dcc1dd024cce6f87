/*
 * Posts activity edits with a file attached, and coupon lookups, to /auth/ paths through one
 * lazily built instance created with BasicApplication.getInstance().
 */
package com.lanritia.android.member.activities.mamacircle.ftfrequest;

import android.content.Context;

import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfCouponRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfCreateRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

import java.io.File;

public class FtfEditRequest extends ClientDataSupportV3 {
	private static FtfEditRequest instance;

	private static String lockMonitor = "lock";

	protected FtfEditRequest(Context context) {
		super(context);
	}

	/**
	 * The first call builds the instance and later calls return the same one, as in the other
	 * request classes.
	 */
	public static synchronized FtfEditRequest getInstance() {
		if (null != instance) {
			return instance;
		} else {
			synchronized (lockMonitor) {
				if (null == instance) {
					instance = new FtfEditRequest(BasicApplication.getInstance());
				}
			}
			return instance;
		}
	}

	/**
	 * 编辑FTF活动(带登陆)
	 */
	public BaseRes editFtfActivity(BaseReq req, File file) {
		// Uses the postDataWithAccessToken overload that takes a File, and parses the reply as
		// FtfCreateRes.
		return postDataWithAccessToken(req, FtfCreateRes.class, getHttpIpAddress() + "/auth/sns/ftfEditActivity.do", file);
	}
	
	/**
	 * 请求FTF优惠券(带登陆)
	 */
	public BaseRes getFtfCoupon(BaseReq req) {
		// The reply is parsed as FtfCouponRes, so callers cast the returned BaseRes to read it.
		return postDataWithAccessToken(req, FtfCouponRes.class, getHttpIpAddress() + "/auth/sns/ftfCoupon.do");
	}
}
