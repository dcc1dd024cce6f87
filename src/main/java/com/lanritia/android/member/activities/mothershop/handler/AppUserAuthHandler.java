/*
 * Builds an authentication packet for the page holding the access token, the device id, a per-call
 * serial tsno and authData, which is "devid|tsno" encrypted with DesUtils under the application's
 * work key. It adds the app version code and the HTTP base URL as env, then passes the JSON to the
 * JavaScript function named by hanlderName. An EventsDetailsActivity loads the script directly,
 * while a MamaKnowHomeTabActivity runs it in the EventsDetailsFrag at positions 1 and 2. Failures
 * send an error object with the message to the callback function along the same path.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamaknow.activity.MamaKnowHomeTabActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsFrag;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;

import org.json.JSONObject;

public class AppUserAuthHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerAppUserInfo";

	@Override
	public void handle(Activity activity, WebView wb, String data, String hanlderName,
			String callback) {
		String file = "H5-json:" + data;
		LogUtil.debug(TAG, file);
		BasicApplication app = BasicApplication.getInstance();
		String accessToken = app.getToken();
		
		String devid = DeviceInfo.getInstance(app).getDevid();
		// tsno hashes the device id, the current time in milliseconds and NumberUtil.getRandom(4),
		// joined with "|", so calls in the same millisecond still differ when their random parts
		// differ.
		String tsno = Md5Utils.encryptTo16hex(devid + "|" + System.currentTimeMillis()
				+ "|" + NumberUtil.getRandom(4));

		// The plaintext repeats the devid and tsno fields that are also sent in clear, joined with
		// "|".
		String plain = devid + "|" + tsno;
		try {
			// Encryption runs inside the try, so a failure here reaches the callback with the
			// exception message.
			String authData = DesUtils.encrypt(app.getWorkKey(), plain.getBytes(), null);
			JSONObject json = new JSONObject();
			// Nulls become empty strings, so these four keys are present whenever the JSON is
			// built.
			json.put("accessToken", accessToken == null?"":accessToken);
			json.put("authData", authData == null?"":authData);
			json.put("devid", devid == null?"":devid);
			json.put("tsno", tsno == null?"":tsno);
			
			if(activity instanceof EventsDetailsActivity){
				// The two host types read the version code through different methods:
				// BaseActivity.getVersionCode here and getAppVersionCode in the tab branch.
				json.put("versionCode", ((BaseActivity) activity).getVersionCode() +"");
				json.put("env",BasicApplication.getInstance().getHttpUrl().replace("http://", ""));
				Log.e(TAG, BasicApplication.getInstance().getHttpUrl().replace("http://", ""));
				((EventsDetailsActivity)activity).
					loadUrl("javascript:"+hanlderName+"("+json.toString()+")");
			}else if(activity instanceof MamaKnowHomeTabActivity){
				json.put("versionCode", ((MamaKnowHomeTabActivity)activity).getAppVersionCode() +"");
				json.put("env",BasicApplication.getInstance().getHttpUrl().replace("http://", ""));
				Log.e(TAG, BasicApplication.getInstance().getHttpUrl().replace("http://", ""));
				EventsDetailsFrag df = (EventsDetailsFrag)((MamaKnowHomeTabActivity)activity).getFragment(1);
				df.runJs("javascript:"+hanlderName+"("+json.toString()+")");
				EventsDetailsFrag df2 = (EventsDetailsFrag)((MamaKnowHomeTabActivity)activity).getFragment(2);
				df2.runJs("javascript:"+hanlderName+"("+json.toString()+")");
				
			}
			
			
		} catch (Exception e) {
			// The error reply follows the same host-specific path as the success reply; other host
			// types get nothing.
			if(activity instanceof EventsDetailsActivity){
				 ((EventsDetailsActivity)activity).
					loadUrl("javascript:"+callback+"({error:\""+e.getMessage() +"\"})");
			}else if(activity instanceof MamaKnowHomeTabActivity){
				String js = "javascript:"+callback+"({error:\""+e.getMessage() +"\"})";
				((EventsDetailsFrag)((MamaKnowHomeTabActivity)activity).getFragment(1)).runJs(js);
				((EventsDetailsFrag)((MamaKnowHomeTabActivity)activity).getFragment(2)).runJs(js);
			}
			
		}
	}
}
