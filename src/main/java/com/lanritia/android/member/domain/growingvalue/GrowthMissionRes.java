/*
 * Returns the full mission list as MissionBean items behind a plain getter and setter. The fixed
 * serialVersionUID is what Java serialization compares on reading.
 */
package com.lanritia.android.member.domain.growingvalue;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * ClassDescription : 获取所有任务列表response
 */
public class GrowthMissionRes extends BaseRes{
	private static final long serialVersionUID = -2029752473410854087L;
	//任务列表
    @Expose
    private List<MissionBean> missionBeanList;

    public List<MissionBean> getMissionBeanList() {
        return missionBeanList;
    }

    public void setMissionBeanList(List<MissionBean> missionBeanList) {
        this.missionBeanList = missionBeanList;
    }
}
