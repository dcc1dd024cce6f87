/*
 * Answers the page with device and session credentials. A transaction number, tsno, is the
 * Md5Utils 16-hex digest of devid|current millis|getRandom(4), so it differs on each call.
 * devid|tsno is then encrypted with the application work key to form authData. The result carries
 * the access token, authData, devid, tsno, the host's version code and the environment, and goes
 * to the success callback as a JSON argument. Any exception inside the try goes instead to the
 * failure callback with the exception message.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.NumberUtil;

import org.json.JSONObject;

/** APP基础信息
 */
public class HandlerAppInfo implements H5Handler {
	private static final String TAG="HandlerAppUserInfo";
	public void handle(Activity hostActivity, WebView hostView, String json, final String succCallback, final String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		
		BasicApplication application = BasicApplication.getInstance();
		String token = application.getToken();
		String devid = DeviceInfo.getInstance(application).getDevid();
		// The timestamp and random part make repeated calls from the same device yield different
		// tsno values.
		String base = devid+"|"+System.currentTimeMillis()+ "|" + NumberUtil.getRandom(4);
		String tsno = Md5Utils.encryptTo16hex(base);
		String authDataOri = devid + "|" + tsno;
		try {
			String authData = DesUtils.encrypt(application.getWorkKey(),authDataOri.getBytes(),null);
			JSONObject result = new JSONObject();
			// Null values become empty strings, so the page always receives every key.
			result.put("accessToken", token==null?"":token);
			result.put("authData", authData==null?"":authData);
			result.put("devid", devid==null?"":devid);
			result.put("tsno", tsno==null?"":tsno);
            // The host must be an EventsDetailsActivity for this cast and for the loadUrl calls.
            result.put("versionCode",((EventsDetailsActivity)hostActivity).getVersionCode()+"");
            result.put("env", BasicApplication.getInstance().getHttpUrl().replace("http://", ""));// 获取打包环境信息
            Log.e(TAG, BasicApplication.getInstance().getHttpUrl().replace("http://", ""));
			// Produces javascript:callbackName({...}). The WebView evaluates this as a call to the
			// page's function.
			String res = "javascript:" + succCallback + "("+result.toString()+")";
			((EventsDetailsActivity)hostActivity).loadUrl(res);
		} catch (Exception e) {
			// The error argument is a JavaScript object literal with an unquoted key, built from
			// the exception message.
			String res = "javascript:" + failCallback + "({error:\""+e.getMessage()+"\"})";
			((EventsDetailsActivity)hostActivity).loadUrl(res);
		}
		
	}
	
	
}
