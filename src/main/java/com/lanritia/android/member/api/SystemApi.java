/*
 * Groups system-level server calls: app, data and plugin version checks, an IVR validation-code
 * query, product tracing, binding and unbinding a push client ID, and a voice verification code.
 * Most methods post their request through the inherited postDataWithAccessToken to a path on
 * getHttpIpAddress() and return the parsed BaseRes, which the caller casts. Tracing uses getData
 * on a URL of its own instead, and unbinding uses postDataToUnbindClientId. One instance is shared
 * through getInstance.
 */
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
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;

/**
 * 系统接口
 * 
 */
public class SystemApi extends ClientDataSupportV3 {
	private static SystemApi INSTANCE = null;

	/**
	 * Public, unlike the private constructors of IdentityCardApi and UserApi, so callers can
	 * create extra instances besides the one held by getInstance.
	 */
	public SystemApi(Context context) {
		super(context);
	}

	/**
	 * Keeps the Context of the first call only; once the instance exists, later arguments are
	 * ignored.
	 */
	public synchronized static SystemApi getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new SystemApi(context);
		}
		return INSTANCE;
	}

	public BaseRes checkAppVersion(CheckAppVerReq req) {
		BaseRes res = postDataWithAccessToken(req, CheckAppVerRes.class, getHttpIpAddress() + "/sys/checkAppVerV260.action");
		return res;
	}

	public BaseRes checkDataVersion(CheckDataVerReq req) {

		// The data-version check posts to the CRM region query and parses the reply as
		// QueryCrmRegionRes, so callers must cast to that type, not to a version response.
		BaseRes res = postDataWithAccessToken(req, QueryCrmRegionRes.class, getHttpIpAddress() + "/sys/o2o/queryCrmRegion.do");
		return res;
	}

	public BaseRes checkPluginVersion(CheckPluginVerReq req) {

		BaseRes res = postDataWithAccessToken(req, CheckPluginVerRes.class, getHttpIpAddress() + "/sys/checkPluginVer.action");
		return res;
	}

	public BaseRes queryIvrCode(QueryIVRCodeReq req) {

		BaseRes res = postDataWithAccessToken(req, IVRValidationCodeRes.class, getHttpIpAddress() + "/ivr/queryValidationCodeOfIVR.action");
		return res;
	}

	/**
	 * 产品溯源
	 * @param req
	 * @return
	 */
	public TraceProductRes traceProduct(TraceProductReq req) {
		// Its own host, which follows only a custom server setting (BasicApplication.getTraceUrl). The
		// cast assumes getData returns an instance of the class passed in.
		BaseRes res = getData(req, TraceProductRes.class,
				BasicApplication.getInstance().getTraceUrl("http://www.member-app.example/query_mobile.do"));
		return (TraceProductRes) res;
	}

	public BaseRes bindClientId(BindClientIdReq req) {
		// Binding and unbinding both use /auth/msg paths and parse only the common BaseRes fields.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/msg/androidAssoUser.action");
		return res;
	}

	public BaseRes unbindClientId(UnBindClientIdReq req, String appVersion) {
		// The app version travels as a separate argument through postDataToUnbindClientId, not inside
		// req.
		BaseRes res = postDataToUnbindClientId(req, BaseRes.class, getHttpIpAddress() + "/auth/msg/androidCancelAssoUser.action", appVersion);
		return res;
	}
	
	public BaseRes sendVoiceCode(callByVoiceReq req) {
		// The voice code request has no /auth prefix and parses into plain BaseRes.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/user/sendVoiceVCode.do");
		return res;
	}

}
