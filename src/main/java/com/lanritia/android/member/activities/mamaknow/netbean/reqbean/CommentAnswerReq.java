package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 回答评论请求类（answerType 1-回复 2-点赞）</p>
 */
public class CommentAnswerReq extends BaseReq {

    /**
     * 问题id
     */
    @Expose
    private String quesId;
    /**
     * 回答id
     */
    @Expose
    private String answerId;
    /**
     * 回复内容
     */
    @Expose
    private String content;
    /**
     * 城市编码
     */
    @Expose
    private String cityCode;
    /**
     * 1-回复 2-点赞
     */
    @Expose
    private int answerType;
    /**
     * 被回复的用户id，0表示直接回复回答
     */
    @Expose
    private long commentedUid;

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public long getCommentedUid() {
        return commentedUid;
    }

    public void setCommentedUid(long commentedUid) {
        this.commentedUid = commentedUid;
    }

}
