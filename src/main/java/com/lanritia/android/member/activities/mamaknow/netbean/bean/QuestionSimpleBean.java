/*
 * Holds one question in list form as Gson maps it from a response: its id, title, text, times and
 * counts, reward state, the asking user as User4KNOW, its tags and pictures, and two separate
 * lists of AnswerSimpleBean. Most values, counts and flags included, are kept as Strings, while
 * picNum and isEssence are ints, and the accessors only read and write fields. List and String
 * fields missing from the JSON stay null, because Gson leaves unset fields at their Java defaults,
 * so they need a null check before use.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * <p>
 * 内容摘要：问题简单显示Bean，存放问题基本信息、用户信息User4KNOW及答案基本信息
 * </p>
 */
public class QuestionSimpleBean {

    /**
     * 问题基本信息
     */
    @Expose
    private String quesId;//问题id
    @Expose
    private String createdTime;//问题创建时间
    @Expose
    private String content;//问题内容
    /**
     * Reward points arrive as text, so compare them only after parsing: as Strings, "9" sorts
     * after "10".
     */
    @Expose
    private String rewardValue;//问题悬赏积分值
    @Expose
    private String answerNum;//答案的条数
    @Expose
    private String resolveTime;//离解决问题还剩多少时间
    /**
     * Flags here are Strings such as "0" and "1", so test them with equals, not ==, which compares
     * references.
     */
    @Expose
    private String rewardStatus;//问题是否有结果,0-还没有产生 1-有结果
    /**
     * 标签列表
     */
    @Expose
    private List<SearchTagBean> searchTagList;
    /**
     * 对问题回答列表的答案
     */
    @Expose
    private List<AnswerSimpleBean> rewardAnswerList;
    /**
     * 图片数量
     */
    @Expose
    private int picNum;
    /**
     * 标题
     */
    @Expose
    private String title;
    /**
     * Unlike the String flags, isEssence is an int, so a missing value reads as 0 rather than
     * null.
     */
    @Expose
    private int isEssence;
    /**
     * 用户信息
     */
    @Expose
    private User4KNOW user4KNOW;
    /**
     * 问题图片列表
     */
    @Expose
    private List<QuestionPicBean> questionPicList;
    //某用户是否已经关注过这个问题（0-没有关注 1-已经关注）
    @Expose
    private String hadFollowed;
    //某用户是否已经对该问题进行采纳，并且对采纳信息没有阅读过（0-未采纳 1-未读已采纳 2-已读已采纳）
    @Expose
    private String isAcceptedUnread;
    @Expose
    private String readCount;
    /**
     * Second list of AnswerSimpleBean, kept apart from rewardAnswerList; both hold the same type,
     * so only the field tells which list a value came from.
     */
    @Expose
    private List<AnswerSimpleBean> answerMyList;

    public List<AnswerSimpleBean> getRewardAnswerList() {
        return rewardAnswerList;
    }

    public void setRewardAnswerList(List<AnswerSimpleBean> rewardAnswerList) {
        this.rewardAnswerList = rewardAnswerList;
    }

    public List<QuestionPicBean> getQuestionPicList() {
        return questionPicList;
    }

    public void setQuestionPicList(List<QuestionPicBean> questionPicList) {
        this.questionPicList = questionPicList;
    }

    public User4KNOW getUser4KNOW() {
        return user4KNOW;
    }

    public void setUser4KNOW(User4KNOW user4KNOW) {
        this.user4KNOW = user4KNOW;
    }

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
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

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }


    public String getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(String answerNum) {
        this.answerNum = answerNum;
    }

    public String getResolveTime() {
        return resolveTime;
    }

    public void setResolveTime(String resolveTime) {
        this.resolveTime = resolveTime;
    }

    public String getRewardStatus() {
        return rewardStatus;
    }

    public void setRewardStatus(String rewardStatus) {
        this.rewardStatus = rewardStatus;
    }


    public List<SearchTagBean> getSearchTagList() {
        return searchTagList;
    }

    public void setSearchTagList(List<SearchTagBean> searchTagList) {
        this.searchTagList = searchTagList;
    }

    public List<AnswerSimpleBean> getAnswerMyList() {
        return answerMyList;
    }

    public void setAnswerMyList(List<AnswerSimpleBean> answerMyList) {
        this.answerMyList = answerMyList;
    }

    /**
     * Accessor names keep a lower-case "is" as they stand; Gson reads and writes the
     * isAcceptedUnread field directly, so renaming these methods does not change the JSON key, but
     * renaming the field would.
     */
    public String getisAcceptedUnread() {
        return isAcceptedUnread;
    }

    public void setisAcceptedUnread(String isAcceptedUnread) {
        this.isAcceptedUnread = isAcceptedUnread;
    }

    public String getHadFollowed() {
        return hadFollowed;
    }

    public void setHadFollowed(String hadFollowed) {
        this.hadFollowed = hadFollowed;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(int isEssence) {
        this.isEssence = isEssence;
    }

}
