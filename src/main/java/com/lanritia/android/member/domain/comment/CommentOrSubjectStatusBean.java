/*
 * Holds the result of a status poll that can carry two separate results: the status of one of the
 * user's comments and the status of one of the user's topics, each as its own bean. The getters
 * and setters only store and return the two references. Neither one has to be set, so a caller
 * must check each for null before use.
 */
package com.lanritia.android.member.domain.comment;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.TimeAxisShareBean;
import com.lanritia.android.member.domain.share.TimeAxisShareCommentBean;

/**
 * ClassDescription : 我的评论和我的话题的状态轮询download
 */
public class CommentOrSubjectStatusBean extends BaseRes {
    //我的评论的状态信息
    @Expose
    private TimeAxisShareCommentBean timeAxisShareCommentBean;

    //我的话题的状态信息
    @Expose
    private TimeAxisShareBean timeAxisShareBean;

    public TimeAxisShareBean getTimeAxisShareBean() {
        return timeAxisShareBean;
    }

    public void setTimeAxisShareBean(TimeAxisShareBean timeAxisShareBean) {
        this.timeAxisShareBean = timeAxisShareBean;
    }

    public TimeAxisShareCommentBean getTimeAxisShareCommentBean() {
        return timeAxisShareCommentBean;
    }

    public void setTimeAxisShareCommentBean(TimeAxisShareCommentBean timeAxisShareCommentBean) {
        this.timeAxisShareCommentBean = timeAxisShareCommentBean;
    }


}
