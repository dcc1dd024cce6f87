/*
 * Wraps the timeline's list of TimeAxisShareBean entries, which Gson fills from timeAxisShareList;
 * the list stays null when the reply lacks it.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * <li>类描述：时光轴信息列表实体<li>
 */
public class TimeAxisBean {
    @Expose
    private List<TimeAxisShareBean> timeAxisShareList;

    public List<TimeAxisShareBean> getTimeAxisShareList() {
        return timeAxisShareList;
    }

    public void setTimeAxisShareList(List<TimeAxisShareBean> timeAxisShareList) {
        this.timeAxisShareList = timeAxisShareList;
    }
    
    

}
