/*
 * Holds the parameters for listing hot topics: group id, paging, a time window and a city code.
 * Only pageSize has a default, "10". Unlike the other share requests here, pageNo has no
 * initializer and stays null until setPageNo is called.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

public class GetHotTopicListReq extends BaseReq {

    /**
     * 分组号
     */
    private String groupId;

    /**
     * 页码
     */
    private String pageNo;

    /**
     * 每页条数
     */
    private String pageSize = "10";

    /**
     * <code>String</code>型的参数名叫<code>maxTimeStr</code>
     * 最大时间
     */
    private String maxTimeStr;

    /**
     * <code>String</code>型的参数名叫<code>minTimeStr</code>
     * 最小时间
     */
    private String minTimeStr;

    /**
     * Stays null unless setCityCode is called, since nothing here gives it a default.
     */
    private String cityCode;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns null before any setPageNo call, because the field has no initializer.
     */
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
