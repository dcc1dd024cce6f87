/*
 * Wraps a single list of share comment beans behind a plain getter and setter and renders it
 * through toString.
 */
package com.lanritia.android.member.domain.comment;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.TimeAxisShareCommentBean;

import java.util.List;

/**
 * ClassDescription : 评论列表
 */
public class CommentListRes extends BaseRes {
    @Expose
    private List<TimeAxisShareCommentBean> timeAxisShareCommentBeanList;

    public List<TimeAxisShareCommentBean> getTimeAxisShareCommentBeanList() {
        return timeAxisShareCommentBeanList;
    }

    public void setTimeAxisShareCommentBeanList(List<TimeAxisShareCommentBean> timeAxisShareCommentBeanList) {
        this.timeAxisShareCommentBeanList = timeAxisShareCommentBeanList;
    }

    @Override
    public String toString() {
        // Concatenation writes a null list as the text null instead of throwing, and otherwise
        // relies on the list's own toString for the elements.
        return "CommentListRes [timeAxisShareCommentBeanList=" + timeAxisShareCommentBeanList + "]";
    }

}
