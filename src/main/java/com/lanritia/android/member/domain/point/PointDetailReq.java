/*
 * Request naming one point-detail record; the field is id, but its accessors use pointDetlId.
 */
package com.lanritia.android.member.domain.point;

import com.lanritia.android.member.domain.base.BaseReq;

public class PointDetailReq extends BaseReq {

    private String id;

    public String getPointDetlId() {
        return id;
    }

    public void setPointDetlId(String id) {
        this.id = id;
    }
}
