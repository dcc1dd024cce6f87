/*
 * Request parameters for the full question list, added to BaseReq: a city and tag filter, a page
 * size, and three position markers, minQuesId, loadTime and pageNum. Every field is a String, so
 * numbers such as a page size of 20 are set as "20".
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 全部的问题列表 </p>
 */
public class QuestionAllListReq extends BaseReq {

    /**
     * 城市编码
     */
    @Expose
    private String cityCode;
    /**
     * 最小的独特问题id
     */
    @Expose
    private String minQuesId;
    /**
     * 每次请求的最大条数
     */
    @Expose
    private String pageSize;
    /**
     * 上次加载的最小时间
     */
    @Expose
    private String loadTime;
    /**
     * 查看第几页
     */
    @Expose
    private String pageNum;
    /**
     * 标签id
     */
    @Expose
    private String tagId;

    /**
     * Fields never set stay null, and with Gson's default settings null fields are not written, so
     * only the filters and position markers that have been set reach the request.
     */
    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }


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
