/*
 * Carries one entry of a topic board's hot list as parsed from JSON: ids, text, creation time,
 * poster details, counts, pictures, children and a sort value. Every member is a plain getter or
 * setter with no checks or conversions. The class is Serializable, and its picture list holds the
 * likewise Serializable TimeAxisSharePicBean.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.types.Child;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <li>类描述：已经存在的记录bean<li>
 */
public class HotShareBean implements Serializable {

    @Expose
    private String shareId;
    @Expose
    private String activityId;
    @Expose
    private String growthLevelCode;

    /** 时光轴发布内容 **/
    @Expose
    private String content;

    /** 分享时间 格式：yyyy-MM-dd HH:mm:ss **/
    @Expose
    private String createdTime;

    @Expose
    private String cid;

    @Expose
    private String sideUid;

    /** 评论数 **/
    @Expose
    private String commentCount;

    /**
     * Comment and praise counts arrive as strings, so any arithmetic needs parsing first, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    @Expose
    private String praiseCount;

    /** 分享图片bean列表 **/
    @Expose
    private List<TimeAxisSharePicBean> timeAxisSharePicList;

    @Expose
    private String sideNickname;

    @Expose
    private String sideHeaderUrl;

    @Expose
    private String regionDesc;

    /**
     * Starts as an empty string rather than null. Because the class has a no-argument constructor,
     * Gson keeps this default when the JSON omits the field, but an explicit JSON null overwrites
     * it.
     */
    @Expose
    private String distance = "";

    /**
     * Initialised to an empty list, so getChildren returns a list even when the reply has no
     * children. setChildren can still replace it with null.
     */
    @Expose
    private List<Child> crmKidList = new ArrayList<Child>();

    // 用于排序的
    @Expose
    private Integer sortValue;

    @Expose
    private String topicId;

    /**
     * Same empty-string default as distance, so a reply without this flag yields "" rather than
     * null.
     */
    @Expose
    private String isGovUser = "";

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getGrowthLevelCode() {
        return growthLevelCode;
    }

    public void setGrowthLevelCode(String growthLevelCode) {
        this.growthLevelCode = growthLevelCode;
    }

    /**
     * The accessor names differ from the field crmKidList. Both the getter and the setter pass the
     * same list object through without copying it.
     */
    public List<Child> getChildren() {
        return crmKidList;
    }

    public void setChildren(List<Child> crmKidList) {
        this.crmKidList = crmKidList;
    }

    /**
     * Boxed so that it can be null when the reply has no sort value; unboxing it into an int in
     * that case throws NullPointerException.
     */
    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSideUid() {
        return sideUid;
    }

    public void setSideUid(String sideUid) {
        this.sideUid = sideUid;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Has no default, so it is null when the reply omits pictures, unlike the children list.
     */
    public List<TimeAxisSharePicBean> getTimeAxisSharePicList() {
        return timeAxisSharePicList;
    }

    public void setTimeAxisSharePicList(
            List<TimeAxisSharePicBean> timeAxisSharePicList) {
        this.timeAxisSharePicList = timeAxisSharePicList;
    }

    public String getSideNickname() {
        return sideNickname;
    }

    public void setSideNickname(String sideNickname) {
        this.sideNickname = sideNickname;
    }

    public String getSideHeaderUrl() {
        return sideHeaderUrl;
    }

    public void setSideHeaderUrl(String sideHeaderUrl) {
        this.sideHeaderUrl = sideHeaderUrl;
    }

    public String getRegionDesc() {
        return regionDesc;
    }

    public void setRegionDesc(String regionDesc) {
        this.regionDesc = regionDesc;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getIsGovUser() {
        return isGovUser;
    }

    public void setIsGovUser(String isGovUser) {
        this.isGovUser = isGovUser;
    }

}
