/*
 * Appends a shared set of query parameters to a URL: device id, the token under two names, city
 * code, coordinates, platform and origin, then a per-call tsno hash and an authData value
 * encrypted by DesUtils. appendCommonParams chooses the separator, buildCommonParams or
 * buildBasicParams assembles the pairs, and buildAuthParams adds the signed tail. The values come
 * from device, application, location and preference singletons.
 */
package com.lanritia.android.member.global;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

/**
 *  附加通用url参数工具类
 * {@link #appendCommonParams(String, Context, Application)}。
 */
public class UrlParamBuilder {
	public static String appendCommonParams(String urlWithoutParams,Context context, Application application) {
		// 带 # 的 URL 不附加参数，原样返回
		String urlWithParam = urlWithoutParams;

		// For example, "/know/index.do" becomes "/know/index.do?devid=..." and "a.do?x=1" becomes
		// "a.do?x=1&devid=...". A null URL throws NullPointerException from contains.
		if (!urlWithoutParams.contains("#")) {
			if (urlWithoutParams.contains("?")) {
				// 为了安全起见，已有参数之前添加 & ，
				urlWithParam = appendParamsAmp(urlWithoutParams,context ,application);
			} else {
				urlWithParam = appendParamsQuery(urlWithoutParams,context ,application);
			}
		}
		return urlWithParam;
	}

	private static String appendParamsAmp(String urlWithoutParams,Context context, Application application) {
		StringBuilder urlWithParams = new StringBuilder();
		urlWithParams.append(urlWithoutParams);
		urlWithParams.append("&");
		urlWithParams.append(buildCommonParams(context , application));
		return urlWithParams.toString();
	}

	private static String appendParamsQuery(String urlWithoutParams,Context context, Application application) {
		StringBuilder urlWithParams = new StringBuilder();
		urlWithParams.append(urlWithoutParams);
		urlWithParams.append("?");
		urlWithParams.append(buildCommonParams(context , application));
		return urlWithParams.toString();
	}

	/**
	 * 构造通用的参数信息
	 * @param context
	 * @param application
	 * @return
	 */
	private static String buildCommonParams(Context context , Application application){
		// With no application given, buildBasicParams reads the city and coordinates through
		// BasicApplication.getInstance() instead; both builders produce the same keys in the same
		// order.
		if(application == null){
			return buildBasicParams(context);
		}
		
		StringBuilder sbuild = new StringBuilder();
		
		sbuild.append("devid=").append(DeviceInfo.getInstance(context).getDevid());
		// accessToken and token carry the same getToken() value, read twice.
		sbuild.append("&accessToken=").append(BasicApplication.getInstance().getToken());
		sbuild.append("&token=").append(BasicApplication.getInstance().getToken());
		// The stored city name is mapped to a code through LocationDao before it is appended.
		sbuild.append("&cityCode=").append(LocationDao.getInstance(context).queryCodeByName(CityPreferences.getCity(application)));
		sbuild.append("&longitude=").append(CityPreferences.getLongitude(application));
		sbuild.append("&latitude=").append(CityPreferences.getLatitude(application));
		sbuild.append("&os=").append("android");
		sbuild.append("&fromPage=").append("app");
		sbuild.append(buildAuthParams(context));
		return sbuild.toString();
	}


	private static String buildBasicParams(Context context){
		StringBuilder sbuild = new StringBuilder();
		sbuild.append("devid=").append(DeviceInfo.getInstance(context).getDevid());
		sbuild.append("&accessToken=").append(BasicApplication.getInstance().getToken());
		sbuild.append("&token=").append(BasicApplication.getInstance().getToken());
		sbuild.append("&cityCode=").append(LocationDao.getInstance(context).queryCodeByName(CityPreferences.getCity(BasicApplication.getInstance())));
		sbuild.append("&longitude=").append(CityPreferences.getLongitude(BasicApplication.getInstance()));
		sbuild.append("&latitude=").append(CityPreferences.getLatitude(BasicApplication.getInstance()));
		sbuild.append("&os=").append("android");
		sbuild.append("&fromPage=").append("app");
		sbuild.append(buildAuthParams(context));
		return sbuild.toString();
	}

	private static String buildAuthParams(Context context){
		// This devid comes from SharedPrefsUtils, a different source from the DeviceInfo devid
		// placed at the start of the query.
		String devid = SharedPrefsUtils.getDeviceAppString("devid", context) ;
		// The current time and the getRandom(4) value make each call's data differ, so every URL
		// gets a fresh tsno; for example, devid "abc", time t and value r give data "abc|t|r".
		String time=String.valueOf(System.currentTimeMillis());
		String temp = String.valueOf(NumberUtil.getRandom(4));
		String data = devid+"|"+time+"|"+temp ;
		String tsno= Md5Utils.encryptTo16hex(data);
		String authkey = BasicApplication.getInstance().getWorkKey();
		// Only the devid and the hash are encrypted; the time and random value go into the hash
		// alone.
		String sendData = devid+"|"+tsno;

		String authData = "";
		try{
			if(TextUtils.isEmpty(sendData)){
				System.out.println(" setAuthDataAndTsno data is null ") ;
			}
			byte[] encryptData = sendData.getBytes();
			authData = DesUtils.encrypt(authkey, encryptData, null) ;

		}catch(Exception e){
			e.printStackTrace();
		}
		return "&tsno="+tsno+"&authData="+authData;
	}
	
}
