/*
 * Wraps the WeChat SDK API object used to send payment requests. One instance can be shared
 * through getInstance, which keeps the first context it receives. The constructor creates the API
 * object and registers it with the app id before any request is sent. sendPayReq sets a static
 * flag on the entry activity and then copies the fields of a prepay response into a PayReq.
 */
package com.lanritia.android.member.wxapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanritia.android.member.domain.mothershop.WXPrePayInfoRes;
import com.lanritia.android.member.global.BasicApplication;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付辅助类
 */
public class WXPayUtil {

	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	private IWXAPI wxAPI;
	private final Context mContext;

	static WXPayUtil mInstance;

	public WXPayUtil(Context context) {
		wxAPI = registerWX(context);
		this.mContext = context;
	}

	/**
	 * Later calls ignore their context argument and return the first instance.
	 */
	public static synchronized WXPayUtil getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new WXPayUtil(context);
		}
		return mInstance;
	}

	/**
	 * 判断是否支持微信支付
	 */
	public boolean isSupportWXpay() {
		// Compares the supported API level reported by the SDK against a fixed minimum.
		return wxAPI.getWXAppSupportAPI() >= 0x22000001;
	}

	/**
	 * 判断是否安装微信
	 */
	public boolean isWXAvilible() {
		String packageName = "com.tencent.mm";

		PackageInfo packageInfo = null;
		try {
			// The lookup throws when the package is not installed, and that case maps to false.
			packageInfo = BasicApplication.getInstance()
					.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		return packageInfo != null;
	}

	private IWXAPI registerWX(Context context) {
		if (wxAPI == null) {
			wxAPI = WXAPIFactory.createWXAPI(context,
					WX_APP_ID, false);
			wxAPI.registerApp(WX_APP_ID);
		}
		return wxAPI;
	}


	public void sendPayReq(WXPrePayInfoRes res){

		// Set before sendReq, so the flag is already true when any reply reaches the entry
		// activity.
		WXPayEntryActivity.ISREPLYFROMWXPAY=true;

		final PayReq req = new PayReq();
		req.appId = WX_APP_ID;
		req.partnerId =  res.getPartnerId();
		req.prepayId = res.getPrepayId();
		req.nonceStr = res.getNonceStr();
		req.timeStamp = res.getTimeStamp();
		req.packageValue = res.getPackageStr();
		req.sign = res.getSign();
		wxAPI.sendReq(req);
	}

	public void sendPayReq(PayReq req) {
		wxAPI.sendReq(req);
	}
}
