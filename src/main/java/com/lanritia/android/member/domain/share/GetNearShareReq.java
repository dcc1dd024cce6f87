/*
 * Holds the parameters for a nearby-share query: longitude and latitude as text, paging from page
 * "1" with "15" rows, and a time window. maxTimeStr and minTimeStr start as "" rather than null,
 * so they stay non-null unless a setter stores null. longitude, latitude and cityCode start as
 * null.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

public class GetNearShareReq extends BaseReq {

    // 经度
    private String longitude;

    // 纬度
    private String latitude;

    /**
     * 页码
     */
    private String pageNo = "1";

    /**
     * 每页条数
     */
    private String pageSize = "15";

    /**
     * 最大时间
     */
    private String maxTimeStr = "";
    
    /**
     * 最小时间
     */
    private String minTimeStr = "";

    /**
     * Has no default, so it is null until setCityCode runs, unlike the time-window fields, which
     * start as "".
     */
    private String cityCode;
    
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }


    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getMaxTimeStr() {
        return maxTimeStr;
    }

    public void setMaxTimeStr(String maxTimeStr) {
        this.maxTimeStr = maxTimeStr;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

	public String getMinTimeStr() {
		return minTimeStr;
	}

	public void setMinTimeStr(String minTimeStr) {
		this.minTimeStr = minTimeStr;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	

}
