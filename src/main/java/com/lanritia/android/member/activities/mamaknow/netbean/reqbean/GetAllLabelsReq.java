/*
 * Adds one field, groupNames, to BaseReq for a label query.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 获得所有的标签</p>
 */
public class GetAllLabelsReq extends BaseReq {
    /**
     * Held as one String with no splitting or trimming here, so for two groups the value is set as
     * e.g. "a,b".
     */
    @Expose
    private String groupNames;// 是 组名集合 组名英文逗号分隔, 表示查询组下所有标签

    public String getGroupNames() {
        return groupNames;
    }

    public void setGroupNames(String groupNames) {
        this.groupNames = groupNames;
    }

}
