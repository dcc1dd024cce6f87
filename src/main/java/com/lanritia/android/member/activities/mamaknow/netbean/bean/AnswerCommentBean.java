/*
 * Holds one comment on an answer as Gson maps it: the answer id, the text and time of the comment,
 * the commenting user as a nested User4KNOW, and the uid and name of the user being replied to.
 * Each field is marked @Expose and has a plain getter and setter with no checks or conversion.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.bean;

import com.google.gson.annotations.Expose;

/**
 * <p>内容摘要： 回答评论Bean</p>
 */
public class AnswerCommentBean {

    /**
     * 回答评论
     */
    @Expose
    private String answerId;//回答id
    @Expose
    private String content;//回答评论内容
    @Expose
    private String createdTime;//答案创建时间
    @Expose
    private User4KNOW user4KNOW;//回答评论用户Bean
    /**
     * 被评论的用户
     */
    @Expose
    private long commentedUid;
    @Expose
    private String commentedUserName;

    /**
     * commentedUid is a primitive long, so when the JSON lacks it the value is 0, not null, and a
     * 0 cannot be told apart from a real uid of 0.
     */
    public long getCommentedUid() {
        return commentedUid;
    }

    public void setCommentedUid(long commentedUid) {
        this.commentedUid = commentedUid;
    }

    public String getCommentedUserName() {
        return commentedUserName;
    }

    public void setCommentedUserName(String commentedUserName) {
        this.commentedUserName = commentedUserName;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public User4KNOW getUser4KNOW() {
        return user4KNOW;
    }

    public void setUser4KNOW(User4KNOW user4KNOW) {
        this.user4KNOW = user4KNOW;
    }

}
