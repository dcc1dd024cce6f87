/*
 * Reports the stored location to the page. Longitude and latitude come from CityPreferences, and
 * the city code is looked up in LocationDao by the stored city name; all three are packed into one
 * JSON object for the JavaScript function named by hanlderName. An EventsDetailsActivity loads the
 * script itself, while a MamaKnowHomeTabActivity runs it in the EventsDetailsFrag at fragment
 * positions 1 and 2. On an exception, the callback function gets an error object with the message
 * through the same path.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.MamaKnowHomeTabActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsFrag;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONObject;

public class AppLocationHandler implements JsBridgeHandler{
	private static final String TAG = "HandlerAppLocation";

	@Override
	public void handle(Activity activity, WebView wb, String data, String hanlderName,
			String callback) {
		String file = "H5-json:" + data;
		LogUtil.debug(TAG, file);
		BasicApplication app = BasicApplication.getInstance();
		String longitude = CityPreferences.getLongitude(app);
		String latitude = CityPreferences.getLatitude(app);
		LocationDao dao = LocationDao.getInstance(app);
		// A city name with no matching entry can give a null code, which becomes "" below.
		String cityCode = dao.queryCodeByName(CityPreferences.getCity(app));
		try {
			JSONObject json = new JSONObject();
			// Nulls are stored as empty strings, so the page sees all three keys whenever this
			// JSON is built.
			json.put("cityCode", cityCode == null ? "" : cityCode);
			json.put("longitude", longitude == null ? "" : longitude);
			json.put("latitude", latitude == null ? "" : latitude);
			if (activity instanceof EventsDetailsActivity) {
				((EventsDetailsActivity) activity)
						.loadUrl("javascript:" + hanlderName + "(" + json.toString() + ")");
			} else if (activity instanceof MamaKnowHomeTabActivity) {
				// Both fragments receive the same script, so the pages at index 1 and index 2 each
				// get the location.
				EventsDetailsFrag df = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(1);
				df.runJs("javascript:" + hanlderName + "(" + json.toString() + ")");
				EventsDetailsFrag df2 = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(2);
				df2.runJs("javascript:" + hanlderName + "(" + json.toString() + ")");
			}
		} catch (Exception e) {
			// Any other host type gets no reply here, just as on success.
			if (activity instanceof EventsDetailsActivity) {
				((EventsDetailsActivity) activity).loadUrl("javascript:" + callback + "({error:\"" + e.getMessage()
						+ "\"})");
			} else if (activity instanceof MamaKnowHomeTabActivity) {
				EventsDetailsFrag df = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(1);
				df.runJs("javascript:" + callback + "({error:\"" + e.getMessage() + "\"})");
				EventsDetailsFrag df2 = (EventsDetailsFrag) ((MamaKnowHomeTabActivity) activity).getFragment(2);
				df2.runJs("javascript:" + callback + "({error:\"" + e.getMessage() + "\"})");
			}
		}
	}
}
