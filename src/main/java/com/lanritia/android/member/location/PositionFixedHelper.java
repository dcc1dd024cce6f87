/*
 * Owns a Baidu LocationClient and the state that LocationReceiver and LocationTimeoutTask write
 * and read: city, coordinates, the two callbacks and the uploader. Callers set the callbacks, call
 * startLocating, then read results through the getters or the callbacks. stopLocating ends
 * location updates.
 */
package com.lanritia.android.member.location;

import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanritia.android.member.util.LogUtil;

public class PositionFixedHelper {
    private static final String TAG = "PositionFixedHelper";

    public final static String KEY_HASH = "171B0CDB6F2284BC69881F766A546670A040A507";
    private final LocationClient client;
    final LocationUploader uploader;
    final Application application;
    String city;
    /**
     * The constructor overwrites these with 720 as a no-fix marker, so the getters return 720
     * until a fix arrives.
     */
    double latitude = 0, longitude = 0;
    public GeoNotifyListener notifyListener = null;
    public LocationReceiver locationReceiver = new LocationReceiver(this);

    LocationCallback locationListener;
    AddressCallback addressListener;

    public PositionFixedHelper(Application application) {
        client = new LocationClient(application);
        // 720 lies outside any real coordinate range. LocationTimeoutTask tests for values above
        // 361 to detect that no fix came in.
        this.latitude = 360 + 360.0;
        this.longitude = 360 + 360.0;
        client.registerLocationListener(locationReceiver);
        configureClient();
        uploader = new LocationUploader(application);// 当前位置上传
        this.application = application;
        LogUtil.debug(getClass(), "初始化完成.......");
    }

    private void configureClient() {
        LocationClientOption option = new LocationClientOption();
        // Turns GPS on, asks for bd09ll coordinates with the full address, disables cached results
        // and sets an 8000 ms timeout.
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setAddrType("all");
        option.disableCache(true);
        option.setTimeOut(8000);
        client.setLocOption(option);
    }

    public void startLocating(Context appContext) {
        LogUtil.debug(getClass(), "开始定位...");
        // An already started client is not started again. Instead, a running client is asked for a
        // fresh fix.
        if (!client.isStarted()) {
            configureClient();
            client.start();
        } else {
            client.requestLocation();
        }
    }

    public String getCity() {
        if (city == null) {
            return "还未定位城市或者是定位失败";
        }

        return city;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLocationListener(LocationCallback listener) {
        this.locationListener = listener;
    }

    public void setAddressListener(AddressCallback listener) {
        this.addressListener = listener;
    }

    public void stopLocating() {
        if (client != null) {
            client.stop();
        }
    }
}
