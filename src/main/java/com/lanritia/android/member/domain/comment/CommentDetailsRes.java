/*
 * Carries one share's comment details: the share id, the total comment count as a string, the
 * comment list, and a review status that starts as an empty string instead of null. The getters
 * and setters only store and return these fields. Nothing here parses the count or checks the
 * status against the code constants below.
 */
package com.lanritia.android.member.domain.comment;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.TimeAxisShareCommentBean;

import java.util.List;

/**
 * ClassDescription : 评论数据
 */
public class CommentDetailsRes extends BaseRes {
    //分享ID
    @Expose
    private String shareId;
    //评论总数
    @Expose
    private String commentCount;
    //评论列表
    @Expose
    private List<TimeAxisShareCommentBean> timeAxisShareCommentBeanList;

    // 在“标志牌”上用来区分点击的行为的状态：1-可以访问；2-已删除或审核不通过；0-待审核；
    @Expose
    private String reviewStatus = "";
    // 审核状态：0—待审核；1—通过；2—禁播；3—删除
    public static final String REVIEW_STATUS_WAIT = "0";
    /**
     * The status codes are strings, so they must be matched against reviewStatus by string
     * equality, not as numbers.
     */
    public static final String REVIEW_STATUS_ACCESS = "1";
    public static final String REVIEW_STATUS_FORBIDON = "2";
    public static final String REVIEW_STATUS_DELETE = "3";

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * Returned as text exactly as stored, so a caller that needs a number must parse it and deal
     * with null.
     */
    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public List<TimeAxisShareCommentBean> getTimeAxisShareCommentBeanList() {
        return timeAxisShareCommentBeanList;
    }

    public void setTimeAxisShareCommentBeanList(List<TimeAxisShareCommentBean> timeAxisShareCommentBeanList) {
        this.timeAxisShareCommentBeanList = timeAxisShareCommentBeanList;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }
}
