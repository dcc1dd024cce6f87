package com.lanritia.android.member.activities.mamaknow.netbean.bean;

import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * <p>内容摘要： 回答Bean，存放回答基本信息、用户信息User4KNOW、图片及回复</p>
 */
public class AnswerSimpleBean {

    /**
     * 回答id
     */
    @Expose
    private String answerId;
    /**
     * 问题id
     */
    @Expose
    private String quesId;
    /**
     * 回答内容
     */
    @Expose
    private String content;
    /**
     * 回答创建时间
     */
    @Expose
    private String createdTime;
    /**
     * 是否被采纳 0-否 1-是
     */
    @Expose
    private String isAccept;
    /**
     * 赞数
     */
    @Expose
    private String praiseNum;
    /**
     * 当前用户是否已赞 0-否 1-是
     */
    @Expose
    private String hadPraised;
    /**
     * 回复数
     */
    @Expose
    private int commentCount;
    /**
     * 审核状态 1-正常，其他-已屏蔽
     */
    @Expose
    private String reviewStatus;
    /**
     * 回答者等级
     */
    @Expose
    private String levelCode;
    /**
     * 缩略图
     */
    @Expose
    private String titleImg;
    /**
     * 回答用户
     */
    @Expose
    private User4KNOW user4KNOW;
    /**
     * 回答图片列表
     */
    @Expose
    private List<AnswerPicBean> answerPicList;
    /**
     * 最新的回复
     */
    @Expose
    private List<AnswerCommentBean> answerCommentList;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(String isAccept) {
        this.isAccept = isAccept;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getHadPraised() {
        return hadPraised;
    }

    public void setHadPraised(String hadPraised) {
        this.hadPraised = hadPraised;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public User4KNOW getUser4KNOW() {
        return user4KNOW;
    }

    public void setUser4KNOW(User4KNOW user4KNOW) {
        this.user4KNOW = user4KNOW;
    }

    public List<AnswerPicBean> getAnswerPicList() {
        return answerPicList;
    }

    public void setAnswerPicList(List<AnswerPicBean> answerPicList) {
        this.answerPicList = answerPicList;
    }

    public List<AnswerCommentBean> getAnswerCommentList() {
        return answerCommentList;
    }

    public void setAnswerCommentList(List<AnswerCommentBean> answerCommentList) {
        this.answerCommentList = answerCommentList;
    }

}
