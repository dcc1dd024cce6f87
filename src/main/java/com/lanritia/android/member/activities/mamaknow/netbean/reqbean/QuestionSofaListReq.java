package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 冷门(抢沙发)问题列表请求类</p>
 */
public class QuestionSofaListReq extends BaseReq {

    /**
     * 城市编码
     */
    @Expose
    private String cityCode;
    /**
     * 每次请求的最大条数
     */
    @Expose
    private String pageSize;
    /**
     * 上次加载的时间
     */
    @Expose
    private String loadTime;
    /**
     * 查看第几页
     */
    @Expose
    private String pageNum;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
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

}
