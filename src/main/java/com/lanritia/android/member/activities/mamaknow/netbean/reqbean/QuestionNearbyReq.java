/*
 * Request parameters for the same-city question list, added to BaseReq: only cityCode, minQuesId
 * and pageSize, all Strings, with none of the loadTime, pageNum or tag fields that the other list
 * requests carry.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 同城问题列表请求类</p>
 */
public class QuestionNearbyReq extends BaseReq {

    /**
     * 城市编码
     */
    @Expose
    private String cityCode;
    /**
     * 最小问题id
     */
    @Expose
    private String minQuesId;
    /**
     * 每次请求的最大条数
     */
    @Expose
    private String pageSize;

    /**
     * cityCode is passed through unchecked, and an unset value stays null.
     */
    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getMinQuesId() {
        return minQuesId;
    }

    public void setMinQuesId(String minQuesId) {
        this.minQuesId = minQuesId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

}
