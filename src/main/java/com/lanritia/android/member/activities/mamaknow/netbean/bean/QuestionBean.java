package com.lanritia.android.member.activities.mamaknow.netbean.bean;

import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * <p>内容摘要： 问题详细Bean，存放问题信息、用户信息User4KNOW、标签、图片及回答列表</p>
 */
public class QuestionBean {

    /**
     * 问题id
     */
    @Expose
    private String quesId;
    /**
     * 标题
     */
    @Expose
    private String title;
    /**
     * 问题内容
     */
    @Expose
    private String content;
    /**
     * 问题创建时间
     */
    @Expose
    private String createdTime;
    /**
     * 悬赏积分
     */
    @Expose
    private String rewardValue;
    /**
     * 回答数
     */
    @Expose
    private String answerNum;
    /**
     * 离解决问题还剩多少时间
     */
    @Expose
    private String resolveTime;
    /**
     * 悬赏是否有结果 0-没有 1-有
     */
    @Expose
    private String rewardStatus;
    /**
     * 是否已解决 0-待解决 1-已解决
     */
    @Expose
    private String readCount;
    /**
     * 图片数量
     */
    @Expose
    private int picNum;
    /**
     * 是否精华 0-否 1-是
     */
    @Expose
    private int isEssence;
    /**
     * 是否置顶 0-否 1-是
     */
    @Expose
    private int isTop;
    /**
     * 当前用户是否已关注 0-否 1-是
     */
    @Expose
    private String hadFollowed;
    /**
     * 0-未采纳 1-未读已采纳 2-已读已采纳
     */
    @Expose
    private String isAcceptedUnread;
    /**
     * 提问用户
     */
    @Expose
    private User4KNOW user4KNOW;
    /**
     * 标签列表
     */
    @Expose
    private List<SearchTagBean> searchTagList;
    /**
     * 问题图片列表
     */
    @Expose
    private List<QuestionPicBean> questionPicList;
    /**
     * 回答列表
     */
    @Expose
    private List<AnswerSimpleBean> answerList;
    /**
     * 关联课程
     */
    @Expose
    private Course course;

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(int isEssence) {
        this.isEssence = isEssence;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getHadFollowed() {
        return hadFollowed;
    }

    public void setHadFollowed(String hadFollowed) {
        this.hadFollowed = hadFollowed;
    }

    public String getIsAcceptedUnread() {
        return isAcceptedUnread;
    }

    public void setIsAcceptedUnread(String isAcceptedUnread) {
        this.isAcceptedUnread = isAcceptedUnread;
    }

    public User4KNOW getUser4KNOW() {
        return user4KNOW;
    }

    public void setUser4KNOW(User4KNOW user4KNOW) {
        this.user4KNOW = user4KNOW;
    }

    public List<SearchTagBean> getSearchTagList() {
        return searchTagList;
    }

    public void setSearchTagList(List<SearchTagBean> searchTagList) {
        this.searchTagList = searchTagList;
    }

    public List<QuestionPicBean> getQuestionPicList() {
        return questionPicList;
    }

    public void setQuestionPicList(List<QuestionPicBean> questionPicList) {
        this.questionPicList = questionPicList;
    }

    public List<AnswerSimpleBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerSimpleBean> answerList) {
        this.answerList = answerList;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    /**
     * 问题关联的课程
     */
    public static class Course {
        @Expose
        private String cid;
        @Expose
        private String title;
        @Expose
        private String memo;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }

}
