/*
 * Fetches the url with a GET and parses the body into the given class with Gson, and a reply
 * without a code field is marked 100. Any exception yields a new instance of the class with code
 * 900 and a fixed message. That includes a connection failure, a parse error, or an empty body
 * that parses to null. When the class cannot be instantiated, a plain OutwardBaseRes is used
 * instead.
 */
package com.lanritia.android.member.thirdparty.outwardHttp;

import com.google.gson.Gson;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 请求第三方平台(微信等)的接口：GET，返回的JSON解析为clazz；出错时code为"900"
 */
public class OutwardHttpClient {

	public static OutwardBaseRes request(Class<? extends OutwardBaseRes> clazz, CharSequence url) {
		OutwardBaseRes res;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
			try {
				String json = FileUtil.readStream(connection.getInputStream());
				res = new Gson().fromJson(json, clazz);
				if (res.getCode() == null) {
					res.setCode("100");
				}
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			LogUtil.error("OutwardHttpClient", LogUtil.getStackTrace(e));
			try {
				// newInstance needs an accessible no-argument constructor. Without one, the plain
				// base type takes its place.
				res = clazz.newInstance();
			} catch (Exception ignored) {
				res = new OutwardBaseRes();
			}
			res.setCode("900");
			res.setDesc("网络通信异常,请稍后再试");
		}
		return res;
	}
}
