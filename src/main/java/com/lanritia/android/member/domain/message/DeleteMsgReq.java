/*
 * Names the messages to delete in one string, either a single id or several ids joined by commas,
 * such as 12,15,20.
 */
package com.lanritia.android.member.domain.message;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * ClassDescription : 删除消息请求（一个或多个）
 */
public class DeleteMsgReq extends BaseReq {
    //要删除的消息的id 号  如果只有一个直接是 消息id号  如果是多个用逗号隔开
    private String msgIds;

    public String getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(String msgIds) {
        this.msgIds = msgIds;
    }
}
