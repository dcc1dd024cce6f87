package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 标签列表请求类</p>
 */
public class SearchTagListReq extends BaseReq {

    /**
     * 第几页
     */
    @Expose
    private String pageNo;
    /**
     * 每页条数
     */
    @Expose
    private String pageSize;
    /**
     * 标签级别，0表示全部
     */
    @Expose
    private int level;

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

}
