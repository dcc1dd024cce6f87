/*
 * Holds the parameters of a hot-share query: position, region and paging. Paging starts at page
 * "1" with "50" rows and an empty maxTimeStr, while longitude, latitude and regionDesc stay null
 * until set.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 获取热门晒图
 * 
 */
public class GetHotShareReq extends BaseReq {

    /**
     * 经度
     */
    private String longitude;

    /**
     * 纬度
     */
    private String latitude;

    /**
     * 区域
     */
    private String regionDesc;

    /**
     * 页码
     */
    private String pageNo = "1";

    /**
     * 每页条数
     */
    private String pageSize = "50";

    /**
     * 最大时间
     */
    private String maxTimeStr = "";

    /**
     * Coordinates are held as plain text, and nothing here checks their format or range.
     */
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

    public String getRegionDesc() {
        return regionDesc;
    }

    public void setRegionDesc(String regionDesc) {
        this.regionDesc = regionDesc;
    }

    public String getPageNo() {
        return pageNo;
    }

    /**
     * The page number is text, so a caller moving to the next page writes the incremented number
     * back as a string, for example "1" then "2".
     */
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

}
