/*
 * Response that adds one list of hot-share entries to BaseRes. The list is null until the JSON
 * supplies the hotShareBeanList key, and the getter returns it unchanged.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 全国晒图实体
 * 
 */
public class GetHotShareRes extends BaseRes {

    /**
     * 全国晒图列表
     */
    @Expose
    private List<HotShareBean> hotShareBeanList;

    public List<HotShareBean> getHotShareBeanList() {
        return hotShareBeanList;
    }

    public void setHotShareBeanList(List<HotShareBean> hotShareBeanList) {
        this.hotShareBeanList = hotShareBeanList;
    }
}
