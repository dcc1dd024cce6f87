/*
 * Returns the unread message count as a string marked @Expose, which callers must parse themselves
 * to use it as a number.
 */
package com.lanritia.android.member.domain.message;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * ClassDescription : 获取推送消息未读个数的response
 */
public class UnReadCountMsgRes extends BaseRes {

    //未读消息
    @Expose
    private String notReadCount;

    public String getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(String notReadCount) {
        this.notReadCount = notReadCount;
    }
}
