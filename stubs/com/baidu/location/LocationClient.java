// Stand-in for the Baidu location SDK (not served by any registry): a plain stand-in for the
// device's position. The position comes from a setting: the SharedPreferences file
// "stub_location" with the string keys "latitude" and "longitude" (degrees), and optionally
// "province", "city", "district" and "radius" (metres). Without latitude and longitude the device
// has no position and the listeners get null. Fixes are delivered on the main thread: one after
// start() and after each requestLocation(), then one every scan span while started.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	static final String PREFS = "stub_location";

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			deliver();
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(scan);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}

	public void requestLocation() {
		if (started) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (started) {
						deliver();
					}
				}
			});
		}
	}

	private void deliver() {
		BDLocation location = readSetting();
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}

	private BDLocation readSetting() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String lat = prefs.getString("latitude", null);
		String lng = prefs.getString("longitude", null);
		if (lat == null || lng == null) {
			return null;
		}
		try {
			return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
					Float.parseFloat(prefs.getString("radius", "0")), prefs.getString("province", null),
					prefs.getString("city", null), prefs.getString("district", null));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
