/*
 * Returns one batch of classified push message beans together with the id of the next message.
 */
package com.lanritia.android.member.domain.message;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.message.ClassifyMessageBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * ClassDescription :获取 推送消息的响应
 */
public class ClassifyMessageRes extends BaseRes {
    /**
     * Defaults to an empty string, so a read before any value arrives yields "" rather than null.
     */
    @Expose
    private String nextMsgId = "";
    @Expose
    private List<ClassifyMessageBean> messageItemList;

    public String getNextMsgId() {
        return nextMsgId;
    }

    public void setNextMsgId(String nextMsgId) {
        this.nextMsgId = nextMsgId;
    }

    public List<ClassifyMessageBean> getMessageItemList() {
        return messageItemList;
    }

    public void setMessageItemList(List<ClassifyMessageBean> messageItemList) {
        this.messageItemList = messageItemList;
    }
}
