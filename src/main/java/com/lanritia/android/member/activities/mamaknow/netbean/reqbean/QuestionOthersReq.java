package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 某用户的问题列表请求类</p>
 */
public class QuestionOthersReq extends BaseReq {

    /**
     * 用户id
     */
    @Expose
    private String uid;
    /**
     * 最小的问题id
     */
    @Expose
    private String minQuesId;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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
