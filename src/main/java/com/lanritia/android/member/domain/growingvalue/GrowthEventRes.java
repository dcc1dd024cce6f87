/*
 * Lists the user's growth value events as UserEventBean items. The fixed serialVersionUID is the
 * version that Java serialization checks when it reads an instance back.
 */
package com.lanritia.android.member.domain.growingvalue;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * ClassDescription : 得到我的成长值事件列表response
 */
public class GrowthEventRes extends BaseRes {
	private static final long serialVersionUID = -8658284558466165645L;
	//我的成长值列表
    @Expose
    private List<UserEventBean> userEventBeanList;

    public List<UserEventBean> getUserEventBeanList() {
        return userEventBeanList;
    }

    public void setUserEventBeanList(List<UserEventBean> userEventBeanList) {
        this.userEventBeanList = userEventBeanList;
    }
}
