/*
 * Appends the shared request parameters (device, token, city, coordinates, platform, and a signed
 * sequence number) to web URLs. getWebUrl picks the separator, getParements builds the query
 * string, and setAuthDataAndTsno adds a fresh tsno and an encrypted authData on every call.
 */
package com.lanritia.android.member.global;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.businesslayer.db.LocationDataManager;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.StorageUtils;

/*
* 存放URL的组装
*/
public class ParameterConstants {
	/**
	 * @desc : 给url追加公共参数
	 */
	public static String getWebUrl(String url, Context mContext, Application mApplication) {
		// "h/p?a=1" becomes "h/p?a=1&devid=…", while "h/p" becomes "h/p?devid=…". The url must not
		// be null.
		if (url.contains("?")) {
			return getWebUrlWithMark(url, mContext, mApplication);
		} else {
			return getWebUrlNoMark(url, mContext, mApplication);
		}
	}

	private static String getWebUrlWithMark(String url, Context mContext, Application mApplication) {
		return url + "&" + getParements(mContext, mApplication);
	}

	private static String getWebUrlNoMark(String url, Context mContext, Application mApplication) {
		return url + "?" + getParements(mContext, mApplication);
	}

	private static String getParements(Context mContext, Application mApplication) {
		// With no Application given, the one-argument overload reads city and coordinates from
		// BasicApplication's instance instead.
		if (mApplication == null) {
			return getParements(mContext);
		}
		StringBuilder sb = new StringBuilder();
		sb.append("devid=").append(DeviceInfo.getInstance(mContext).getDevid());
		// The same token is sent under both parameter names.
		sb.append("&accessToken=").append(BasicApplication.getInstance().getToken());
		sb.append("&token=").append(BasicApplication.getInstance().getToken());
		// The stored city name is mapped to a code through LocationDataManager before being sent.
		sb.append("&cityCode=")
				.append(LocationDataManager.getInstance(mContext).findCodeByName(CityPreferences.getCity(mApplication)));
		sb.append("&longitude=").append(CityPreferences.getLongitude(mApplication));
		sb.append("&latitude=").append(CityPreferences.getLatitude(mApplication));
		sb.append("&os=android");
		sb.append("&fromPage=app");
		// The returned fragment starts with "&", so it is appended directly after the last
		// parameter.
		sb.append(setAuthDataAndTsno(mContext));
		return sb.toString();
	}

	/**
	 * @desc : 没有经纬度做定位，取城市、经纬度的参数的逻辑要注意！！！！！！
	 */
	private static String getParements(Context mContext) {
		StringBuilder sb = new StringBuilder();
		sb.append("devid=").append(DeviceInfo.getInstance(mContext).getDevid());// 设备唯一
		sb.append("&accessToken=").append(BasicApplication.getInstance().getToken());
		sb.append("&token=").append(BasicApplication.getInstance().getToken());
		sb.append("&cityCode=")
				.append(LocationDataManager.getInstance(mContext).findCodeByName(CityPreferences.getCity(BasicApplication.getInstance())));// 城市编号
		sb.append("&longitude=").append(CityPreferences.getLongitude(BasicApplication.getInstance()));// 经度
		sb.append("&latitude=").append(CityPreferences.getLatitude(BasicApplication.getInstance()));// 纬度
		sb.append("&os=android");// 安卓标识
		sb.append("&fromPage=app");// 固定值
		sb.append(setAuthDataAndTsno(mContext));
		return sb.toString();
	}

	/**
	 * @desc : 关于本地信息的处理：DES的加密等
	 * @param mContext
	 * @return
	 */
	private static String setAuthDataAndTsno(Context mContext) {
		String authData = "";
		// This devid comes from StorageUtils, not from DeviceInfo as the devid parameter does.
		String devid = StorageUtils.getDeviceProperty("devid", mContext);
		String time = String.valueOf(System.currentTimeMillis());
		String random4 = String.valueOf(NumberUtil.getRandom(4));
		// For example, devid "D1", time 1700000000000 and random 1234 give
		// "D1|1700000000000|1234", hashed below into tsno.
		String seqNo = devid + "|" + time + "|" + random4;
		String tsno = Md5Utils.encryptTo16hex(seqNo);
		// The work key held by BasicApplication is the DES key for authData.
		String desWorkKey = BasicApplication.getInstance().getWorkKey();
		String data = devid + "|" + tsno;
		try {
			if (TextUtils.isEmpty(data)) {
				System.out.println(" setAuthDataAndTsno data is null ");
			}
			// If encryption throws, the stack trace is printed and authData keeps its initial
			// value, so the parameter is sent with no value.
			authData = DesUtils.encrypt(desWorkKey, data.getBytes(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "&tsno=" + tsno + "&authData=" + authData;
	}
}
