/*
 * Tag list response with a page count; Y_KnowTag.fromSearchTagListRes converts the list, treating
 * a null response or a null list as empty.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.SearchTagBean;
import com.lanritia.android.member.domain.base.BaseRes;
import java.util.List;

/**
 * <p>内容摘要： 标签列表响应类</p>
 */
public class SearchTagListRes extends BaseRes {

    /**
     * 标签列表
     */
    @Expose
    private List<SearchTagBean> searchTagBeanList;
    /**
     * 总页数
     */
    @Expose
    private String pageCount;

    public List<SearchTagBean> getSearchTagBeanList() {
        return searchTagBeanList;
    }

    public void setSearchTagBeanList(List<SearchTagBean> searchTagBeanList) {
        this.searchTagBeanList = searchTagBeanList;
    }

    /**
     * The page count arrives as text, so the caller must parse it; null means the reply left it
     * out.
     */
    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

}
