package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 搜索问题请求类</p>
 */
public class QuestionSearchReq extends BaseReq {

    /**
     * 搜索关键字
     */
    @Expose
    private String key;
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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
