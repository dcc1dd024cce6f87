/*
 * Reports the stored location to the page: longitude, latitude and a city code, which is found by
 * looking up the saved city name through LocationDataManager. Missing values are sent as empty
 * strings. Errors raised while building or sending the result go to the failure callback.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.businesslayer.db.LocationDataManager;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONObject;

/** APP位置信息
 */
public class HandlerAppLocation implements H5Handler {
	private static final String TAG="HandlerAppLocation";
	public void handle(Activity hostActivity, WebView hostView, String json, final String succCallback, final String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		
		BasicApplication app = BasicApplication.getInstance();
		String longitude = CityPreferences.getLongitude(app);
		String latitude = CityPreferences.getLatitude(app);
		// If the lookup finds no code for the saved city name and returns null, the result is sent
		// as an empty cityCode rather than an error.
		String cityCode = LocationDataManager.getInstance(app).findCodeByName(CityPreferences.getCity(app));
		try {
			JSONObject obj = new JSONObject();
			obj.put("cityCode", cityCode==null?"":cityCode);
			obj.put("longitude", longitude==null?"":longitude);
			obj.put("latitude", latitude==null?"":latitude);
			// The result is passed as a literal JSON object, giving
			// callbackName({"cityCode":...,"longitude":...,"latitude":...}).
			String res = "javascript:" + succCallback + "(" + obj.toString() + ")";
			((EventsDetailsActivity)hostActivity).loadUrl(res);
		} catch (Exception e) {
			String res = "javascript:" + failCallback + "({error:\""+e.getMessage()+"\"})";
			((EventsDetailsActivity)hostActivity).loadUrl(res);
		}
	}
	
	
}
