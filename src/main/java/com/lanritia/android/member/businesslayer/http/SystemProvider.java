/*
 * Wraps a set of system-level HTTP calls. Most methods append a fixed path to the base address
 * from the inherited getHttpIpAddress. They then pass the request object and the expected response
 * class to the inherited postData, returning its result as BaseRes. traceProductInfo instead takes
 * its address from the application object and uses getData. unbindClientId goes through
 * postDataToUnbindClientId so a token can be sent. One shared instance is handed out by
 * getInstance.
 */
package com.lanritia.android.member.businesslayer.http;

import android.content.Context;

import com.lanritia.android.member.activities.share.plugin.CheckPluginVerRes;
import com.lanritia.android.member.activities.user.req.callByVoiceReq;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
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

public class SystemProvider extends ClientDataSupportV3 {

	/**
	 * Created lazily on the first getInstance call and kept for the life of the process, together
	 * with the context given on that first call.
	 */
	private static SystemProvider instance = null;

	public SystemProvider(Context context) {
		super(context);
	}

	/**
	 * Synchronized so two threads making the first call at once cannot build two instances; the
	 * context passed on any later call is ignored.
	 */
	public static synchronized SystemProvider getInstance(Context context) {
		if (instance == null) {
			instance = new SystemProvider(context);
		}
		return instance;
	}

	// 检测新版本
	public BaseRes checkAppVersion(CheckAppVerReq checkAppVerReq) {

		Class<CheckAppVerRes> clazz = CheckAppVerRes.class;

		String httpAddr = super.getHttpIpAddress();
		// The path is joined by plain concatenation, so a base of B yields
		// B/sys/checkAppVerV260.action; the base must not end with a slash or the address gets a
		// double slash.
		httpAddr += "/sys/checkAppVerV260.action";
		BaseRes result = postData(checkAppVerReq, clazz, httpAddr);

	   return result;
	}

	//检测数据包版本号
	public BaseRes checkDataVersion(CheckDataVerReq checkDataVerReq) {

		// The class passed decides which response type postData builds, so this call yields a
		// QueryCrmRegionRes.
		Class<QueryCrmRegionRes> clazz = QueryCrmRegionRes.class;

		String httpAddr = super.getHttpIpAddress();
		httpAddr += "/sys/o2o/queryCrmRegion.do";
		BaseRes result = postData(checkDataVerReq, clazz, httpAddr);

		return result;
	}

	// 检测插件的版本更新
	public BaseRes checkPluginAppVersion(CheckPluginVerReq checkPluginVerReq) {

		Class<CheckPluginVerRes> clazz = CheckPluginVerRes.class;
		String httpAddr = super.getHttpIpAddress();
		httpAddr += "/sys/checkPluginVer.action";
		
		BaseRes result = postData(checkPluginVerReq, clazz, httpAddr);

		return result;

	}

	// 获取ivr验证码
	public BaseRes queryIVRCode(QueryIVRCodeReq queryIVRCodeReq) {

		Class<IVRValidationCodeRes> clazz = IVRValidationCodeRes.class;
		String httpAddr = super.getHttpIpAddress();
		httpAddr += "/ivr/queryValidationCodeOfIVR.action";
		
		BaseRes result = postData(queryIVRCodeReq, clazz, httpAddr);

		return result;
	
	}
	
	//一物一扫查询
	public TraceProductRes traceProductInfo(TraceProductReq traceReq){
		Class<TraceProductRes> clazz = TraceProductRes.class;
		
		// Its own host, which follows only a custom server setting (BasicApplication.getTraceUrl).
		String httpAddress = BasicApplication.getInstance().getTraceUrl("http://www.vendor.example/query_mobile.do");
		
		// The cast relies on getData building an instance of the class it is given; any other
		// BaseRes subtype here would throw ClassCastException.
		TraceProductRes result = (TraceProductRes)getData(traceReq, clazz, httpAddress);
		
		return result;
		
	}
	
	/**
	 * clientId绑定
	 */
	public BaseRes bindClientId(BindClientIdReq bindClientIdReq) {

		Class<BaseRes> clazz = BaseRes.class;

		String httpAddr = super.getHttpIpAddress();
		httpAddr += "/auth/msg/androidAssoUser.action";
		BaseRes result = postData(bindClientIdReq, clazz, httpAddr);

	   return result;
	}
	
	
	/**
	 * clientId解绑
	 */
	public BaseRes unbindClientId(UnBindClientIdReq unBindClientIdReq, String token) {

		Class<BaseRes> clazz = BaseRes.class;
		String httpAddr = super.getHttpIpAddress();
		httpAddr += "/auth/msg/androidCancelAssoUser.action";
		
		// The token travels as a separate argument to this inherited method rather than inside the
		// request object.
		BaseRes result = postDataToUnbindClientId(unBindClientIdReq, clazz, httpAddr, token);

	   return result;
	}
	
	/**
	 * 语音验证码功能
	 */
	public BaseRes callByVoice(callByVoiceReq callReq) {

		Class<BaseRes> clazz = BaseRes.class;
		String httpAddr = super.getHttpIpAddress();
		httpAddr += "/user/sendVoiceVCode.do";
		
		BaseRes result = postData(callReq, clazz, httpAddr);

	   return result;
	}
}
