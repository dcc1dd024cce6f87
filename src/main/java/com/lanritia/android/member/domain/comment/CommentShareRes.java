/*
 * Returns one share bean for comments on a share, with a single getter and setter and no other
 * logic.
 */
package com.lanritia.android.member.domain.comment;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.TimeAxisShareBean;

/**
 * ClassDescription :  分享更多里面的评论
 */
public class CommentShareRes extends BaseRes {

    @Expose
    private TimeAxisShareBean timeAxisShareBean;

    public TimeAxisShareBean getTimeAxisShareBean() {
        return timeAxisShareBean;
    }

    public void setTimeAxisShareBean(TimeAxisShareBean timeAxisShareBean) {
        this.timeAxisShareBean = timeAxisShareBean;
    }


}
