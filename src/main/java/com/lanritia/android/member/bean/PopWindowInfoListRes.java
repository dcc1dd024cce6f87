/*
 * Response model that adds one exposed list of PopWindowRes entries to the BaseRes fields, read
 * and replaced through a plain getter and setter.
 */
package com.lanritia.android.member.bean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class PopWindowInfoListRes extends BaseRes {
    @Expose
    private List<PopWindowRes> popWindowInfoList;

    public List<PopWindowRes> getPopWindowInfoList() {
        return popWindowInfoList;
    }

    public void setPopWindowInfoList(List<PopWindowRes> popWindowInfoList) {
        this.popWindowInfoList = popWindowInfoList;
    }

}
