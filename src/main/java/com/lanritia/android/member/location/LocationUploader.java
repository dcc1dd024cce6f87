/*
 * Builds an UploadUserLbsReq from coordinates and a city name, then runs it asynchronously with
 * LocationUploadTask.
 */
package com.lanritia.android.member.location;

import android.app.Application;

import com.lanritia.android.member.domain.map.UploadUserLbsReq;
import com.lanritia.android.member.json.cache.LocationDao;

public class LocationUploader {

    Application application;

    public LocationUploader(Application application) {
        this.application = application;
    }

    public void uploadLocation(String latitude, String longitude, String address) {
        UploadUserLbsReq req = new UploadUserLbsReq();
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        // The city name is mapped to a city code through LocationDao, and only the code, not the
        // name, goes into the request.
        String code = LocationDao.getInstance(application)
                .queryCodeByName(address);
        req.setCityCode(code);
        new LocationUploadTask(this, application).execute(req);
    }

}
