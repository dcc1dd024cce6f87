/*
 * Requests the unread push message count by sending the current maximum message id as a string,
 * without @Expose.
 */
package com.lanritia.android.member.domain.message;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * ClassDescription : 获取推送消息未读个数的请求
 */
public class UnReadCountMsgReq extends BaseReq {
    //最大消息id
    private String maxMsgId;

    public String getMaxMsgId() {
        return maxMsgId;
    }

    public void setMaxMsgId(String maxMsgId) {
        this.maxMsgId = maxMsgId;
    }
}
