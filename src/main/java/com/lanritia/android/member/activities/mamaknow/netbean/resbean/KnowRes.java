/*
 * Question-list response that adds the server time and two ban durations to the inherited list;
 * Y_Question.fromKnowRes converts only the inherited list.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;

/**
 * <p>内容摘要： 问题列表响应类，带服务器时间与禁言信息</p>
 */
public class KnowRes extends KnowSimpleRes {

    /**
     * 服务器时间，加载更多时作为loadTime回传
     */
    @Expose
    private String serverTime;
    /**
     * 被禁止提问的天数
     */
    @Expose
    private int prohibitQue;
    /**
     * 被禁止回答的天数
     */
    @Expose
    private int prohibitAns;

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Both ban durations are primitive ints, so a reply that omits them reads as 0 days.
     */
    public int getProhibitQue() {
        return prohibitQue;
    }

    public void setProhibitQue(int prohibitQue) {
        this.prohibitQue = prohibitQue;
    }

    public int getProhibitAns() {
        return prohibitAns;
    }

    public void setProhibitAns(int prohibitAns) {
        this.prohibitAns = prohibitAns;
    }

}
