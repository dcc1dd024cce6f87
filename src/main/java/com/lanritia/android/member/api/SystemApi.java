package com.lanritia.android.member.api;

import android.content.Context;

import com.lanritia.android.member.activities.share.plugin.CheckPluginVerRes;
import com.lanritia.android.member.activities.user.req.callByVoiceReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.ivr.IVRValidationCodeRes;
import com.lanritia.android.member.domain.ivr.QueryIVRCodeReq;
import com.lanritia.android.member.domain.sys.CheckAppVerReq;
import com.lanritia.android.member.domain.sys.CheckAppVerRes;
import com.lanritia.android.member.domain.sys.CheckDataVerReq;
import com.lanritia.android.member.domain.sys.CheckPluginVerReq;
import com.lanritia.android.member.domain.sys.QueryCrmRegionRes;
import com.lanritia.android.member.domain.sys.TraceProductReq;
import com.lanritia.android.member.domain.sys.TraceProductRes;
import com.lanritia.android.member.getui.BindClientIdReq;
import com.lanritia.android.member.getui.UnBindClientIdReq;
import com.lanritia.android.member.json.BaseApi;

/**
 * 系统接口
 * 
 */
public class SystemApi extends BaseApi {
	private static SystemApi INSTANCE = null;

	/**
	 * Public, so new SystemApi(context) creates instances beside the one held by getInstance.
	 */
	public SystemApi(Context context) {
		super(context);
	}

	/**
	 * First caller's context is kept for every later call.
	 */
	public synchronized static SystemApi getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new SystemApi(context);
		}
		return INSTANCE;
	}

	public BaseRes checkAppVersion(CheckAppVerReq req) {
		BaseRes res = request(req, CheckAppVerRes.class, getBaseUrl() + "/sys/checkAppVerV260.action");
		return res;
	}

	public BaseRes checkDataVersion(CheckDataVerReq req) {

		// Sends CheckDataVerReq but hits the CRM region query and parses QueryCrmRegionRes.
		BaseRes res = request(req, QueryCrmRegionRes.class, getBaseUrl() + "/sys/o2o/queryCrmRegion.do");
		return res;
	}

	public BaseRes checkPluginVersion(CheckPluginVerReq req) {

		BaseRes res = request(req, CheckPluginVerRes.class, getBaseUrl() + "/sys/checkPluginVer.action");
		return res;
	}

	public BaseRes queryIvrCode(QueryIVRCodeReq req) {

		BaseRes res = request(req, IVRValidationCodeRes.class, getBaseUrl() + "/ivr/queryValidationCodeOfIVR.action");
		return res;
	}

	/**
	 * 产品溯源
	 * @param req
	 * @return
	 */
	public TraceProductRes traceProduct(TraceProductReq req) {
		// Absolute URL, so it does not follow getBaseUrl(). The cast assumes requestAbsoluteUrl
		// returns an instance of the class passed in.
		BaseRes res = requestAbsoluteUrl(req, TraceProductRes.class, "http://www.member-app.example/query_mobile.do");
		return (TraceProductRes) res;
	}

	public BaseRes bindClientId(BindClientIdReq req) {
		BaseRes res = request(req, BaseRes.class, getBaseUrl() + "/auth/msg/androidAssoUser.action");
		return res;
	}

	public BaseRes unbindClientId(UnBindClientIdReq req, String appVersion) {
		// The app version travels as a separate argument through requestWithAppVersion, not inside
		// req.
		BaseRes res = requestWithAppVersion(req, BaseRes.class, getBaseUrl() + "/auth/msg/androidCancelAssoUser.action", appVersion);
		return res;
	}
	
	public BaseRes sendVoiceCode(callByVoiceReq req) {
		BaseRes res = request(req, BaseRes.class, getBaseUrl() + "/user/sendVoiceVCode.do");
		return res;
	}

}
