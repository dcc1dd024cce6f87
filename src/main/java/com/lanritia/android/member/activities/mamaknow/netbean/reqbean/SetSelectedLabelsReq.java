/*
 * Adds one String, labelIds, to BaseReq, holding label ids joined by commas, e.g. "3,7"; the class
 * does no joining or validation.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class SetSelectedLabelsReq extends BaseReq {

    @Expose
    private String labelIds;// 是 标签id集合 标签id英文逗号分隔

    public String getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(String labelIds) {
        this.labelIds = labelIds;
    }

}
