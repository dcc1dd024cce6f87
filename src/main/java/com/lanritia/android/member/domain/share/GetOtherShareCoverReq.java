/*
 * Request carrying one other user's id as a long, which is 0 until setOtherUserId is called.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 获取妈妈时光轴封面
 */
public class GetOtherShareCoverReq extends BaseReq {

    /**
     * 用户编号
     */
    private long otherUserId;

    public long getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(long otherUserId) {
        this.otherUserId = otherUserId;
    }

}
