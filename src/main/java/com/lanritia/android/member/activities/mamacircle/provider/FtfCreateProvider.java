/*
 * Wraps two signed-in server calls, activity creation and the coupon query, on the
 * ClientDataSupportV3 base, reached through one lazily created shared instance. Each method joins
 * getHttpIpAddress() with a fixed path and passes the request and the response class to
 * postDataWithAccessToken, which returns the parsed BaseRes.
 */
package com.lanritia.android.member.activities.mamacircle.provider;

import android.content.Context;

import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfCouponRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfCreateRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

import java.io.File;

public class FtfCreateProvider extends ClientDataSupportV3{

	private static String lock = "lock";
	private static FtfCreateProvider instance = null;

	protected FtfCreateProvider(Context context) {
		super(context);
	}

	/**
	 * The first call builds the instance from the application object, so the shared provider is
	 * tied to it rather than to any screen; later calls return the same object at once.
	 */
	public static synchronized FtfCreateProvider getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (lock) {
			if (instance == null) {
				instance = new FtfCreateProvider(BasicApplication.getInstance());
			}
			return instance;
		}
	}
	
	/**
	 * 创建ftf-活动请求
	 * 
	 * @param req
	 *            请求体
	 * @param file 
	 * @return res
	 */
	public BaseRes createFtf(BaseReq req, File file) {
		Class<FtfCreateRes> resClass = FtfCreateRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/ftfEditActivity.do";
		// The file goes to the overload of postDataWithAccessToken that also takes a File, and the
		// reply is parsed as FtfCreateRes.
		return postDataWithAccessToken(req, resClass, httpAddress, file);
	}

	/**
	 * 优惠券请求
	 * 
	 * @param req
	 *            请求体
	 * @return res
	 */
	public BaseRes getFtfCoupons(BaseReq req) {
		Class<FtfCouponRes> resClass = FtfCouponRes.class;
		String httpAddress = getHttpIpAddress()
				+ "/auth/sns/ftfCoupon.do";
		return postDataWithAccessToken(req, resClass, httpAddress);
	}

}
