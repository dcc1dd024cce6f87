/*
 * Receives Baidu location results for a PositionFixedHelper and writes them into the helper's
 * package-private fields and into CityPreferences. A non-null fix first stores the coordinates and
 * the time, then reports location success. Only if that fix carries a non-empty city does it
 * broadcast, save the address parts, report address success and possibly upload. A null fix starts
 * a LocationTimeoutTask, which later reports failure only if the helper still holds its initial
 * coordinates.
 */
package com.lanritia.android.member.location;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lanritia.android.member.activities.mamashop.bean.Y_Location;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.LogUtil;

public class LocationReceiver implements BDLocationListener {

    final PositionFixedHelper owner;

    public LocationReceiver(PositionFixedHelper helper) {
        owner = helper;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            LogUtil.debug("PositionFixedHelper", "定位成功");
            // Both fields start at 720. Overwriting them here is what stops a pending
            // LocationTimeoutTask from reporting failure.
            owner.latitude = location.getLatitude();
            owner.longitude = location.getLongitude();
            owner.city = location.getCity();
            CityPreferences.saveLatitude(owner.application,
                    String.valueOf(owner.latitude));
            CityPreferences.saveLongitude(owner.application,
                    String.valueOf(owner.longitude));
            CityPreferences.saveLocationTime(owner.application,
                    System.currentTimeMillis());// 保存上次定位时间
            // Set on every non-null fix, even when the city is the same as before.
            CityPreferences.setChanged(true);// 定位成功时认为用户所在的城市发生了改变
            LogUtil.debug("PositionFixedHelper", "latitude = " + owner.latitude);
            LogUtil.debug("PositionFixedHelper", "longitude = " + owner.longitude);
            // This fires before the city check, so a fix with no city still reports location
            // success and then address failure.
            if (owner.locationListener != null) {
                owner.locationListener.onLocationSuccess();
            }
            // 开始进行地址解析
            if (owner.city != null && !owner.city.equals("")){
                owner.city = location.getCity();
                LogUtil.debug("PositionFixedHelper", "获取地址成功：city = " + location.getCity());

                // 解析地址信息并发送广播
                Y_Location yLocation = new Y_Location();
                yLocation.setLatitude(String.valueOf(owner.latitude));
                yLocation.setLongitude(String.valueOf(owner.longitude));
                yLocation.setCityName(owner.city);

                // The action string and the "Y_Location" extra key must match what the receiving
                // side listens for and reads.
                Intent intentSucc = new Intent("LOCATION_FIX_SUCCESS");
                intentSucc.putExtra("Y_Location", yLocation);
                owner.application.sendBroadcast(intentSucc);
                
                // 存储城市名称及其他地址信息
                CityPreferences.saveCity(owner.application, owner.city);
                CityPreferences.saveProvince(owner.application,
                        location.getProvince());
                CityPreferences.saveDistrict(owner.application,
                        location.getDistrict());

                if (owner.addressListener != null) {
                    owner.addressListener.onAddressResolved();
                }

                // 如果登陆，就自动上传当前的位置
                if (!SharedPrefsUtils.getTgt(
                        owner.application).equalsIgnoreCase("")) {
                    owner.uploader.uploadLocation(String.valueOf(owner.latitude),
                            String.valueOf(owner.longitude), owner.city);
                }
            } else {
                LogUtil.debug("PositionFixedHelper", "获取地址失败");
                if (owner.addressListener != null) {
                    owner.addressListener.onAddressFailed();
                }
            }
        } else {
            new LocationTimeoutTask(owner).execute();
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }

}
