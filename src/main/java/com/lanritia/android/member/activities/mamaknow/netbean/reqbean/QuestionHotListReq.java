/*
 * Request parameters for the hot question list, added to BaseReq: cityCode and tagId filter the
 * list, pageSize limits each call, and minQuesId, minHot, loadTime, pageNum and hadReward carry
 * position from the previous load. All fields are Strings, and two static constants give the "0"
 * and "1" values that the hadReward comment describes.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 热门问题列表 </p>
 */
public class QuestionHotListReq extends BaseReq {

    /**
     * 城市编码
     */
    @Expose
    private String cityCode;
    /**
     * 查看第几页
     */
    @Expose
    private String pageNum;
    /**
     * 是否有奖集合 0表示没有 1表示有（上一条被加载的含有参数）
     */
    @Expose
    private String hadReward;
    /**
     * 最小的独特问题id
     */
    @Expose
    private String minQuesId;
    /**
     * 最小热度值
     */
    @Expose
    private String minHot;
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
     * 标签id
     */
    @Expose
    private String tagId;


    //是否有奖集合 0表示没有 1表示有
    public static final String NOT_RESOLVED = "0";
    /**
     * Gson skips static fields by default, so NOT_RESOLVED and HAS_RESOLVED never appear in the
     * request body; they only supply values, e.g. setHadReward(HAS_RESOLVED) stores "1".
     */
    public static final String HAS_RESOLVED = "1";

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getHadReward() {
        return hadReward;
    }

    public void setHadReward(String hadReward) {
        this.hadReward = hadReward;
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

    /**
     * minHot is a String, so a heat value is passed as text and never parsed here.
     */
    public String getMinHot() {
        return minHot;
    }

    public void setMinHot(String minHot) {
        this.minHot = minHot;
    }

}
