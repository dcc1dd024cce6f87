/*
 * Sends a maximum and a minimum message id as strings with plain accessors. Neither field carries
 * @Expose, so a Gson instance set to skip unexposed fields leaves both out.
 */
package com.lanritia.android.member.domain.message;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * ClassDescription : 消息推送请求
 */
public class ClassifyMessageTypeReq extends BaseReq {
    //当前最大的消息id
    private String maxMsgId;

    //下一个消息id  (最大值) 拉取的时候消息小于msgid的值
    private String minMsgId;

    public String getMaxMsgId() {
        return maxMsgId;
    }

    public void setMaxMsgId(String maxMsgId) {
        this.maxMsgId = maxMsgId;
    }

    public String getMinMsgId() {
        return minMsgId;
    }

    public void setMinMsgId(String minMsgId) {
        this.minMsgId = minMsgId;
    }
}
