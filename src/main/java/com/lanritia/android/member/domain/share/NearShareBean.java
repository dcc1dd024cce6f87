/*
 * Models one nearby share as parsed from JSON: the post's ids, text and creation time, the
 * poster's nickname, uid and avatar, its pictures, its comments and praises, counts, distance,
 * region, children, topic and mdlIds. All members are plain field accessors without checks. Unlike
 * HotShareBean, it does not implement Serializable, carries its comment list inline, and names its
 * government flag isGov instead of isGovUser.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.types.Child;

import java.util.ArrayList;
import java.util.List;

/**
 * <li>类描述：附近的分享信息<li>
 * 
 */
public class NearShareBean {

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
    private String sideNickname;

    @Expose
    private String sideUid;

    @Expose
    private String sideHeaderUrl;

    @Expose
    private List<TimeAxisSharePicBean> timeAxisSharePicList;

    /**
     * Holds the comment and praise entries for this share together. Each element's contentType
     * string tells them apart, matching TimeAxisShareCommentBean's COMMENT_TYPE constants once
     * parsed.
     */
    @Expose
    private List<TimeAxisShareCommentBean> timeAxisShareCommentBeanList;

    /**
     * Counts are kept as strings, as in HotShareBean, so they must be parsed before any
     * arithmetic.
     */
    @Expose
    private String commentCount;

    @Expose
    private String praiseCount;

    /**
     * Unlike HotShareBean, distance has no empty-string default, so it is null whenever the reply
     * leaves it out.
     */
    @Expose
    private String distance;

    @Expose
    private String regionDesc;

    /**
     * Starts as an empty list, so getCrmKidList returns a list unless the JSON holds an explicit
     * null or setCrmKidList is given null.
     */
    @Expose
    private List<Child> crmKidList = new ArrayList<Child>();

    @Expose
    private String isGov;

    @Expose
    private String topicId;
    
    /**
     * A single string, not a list. Any splitting into separate ids is left to callers.
     */
    @Expose
    private String mdlIds;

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

    public String getSideNickname() {
        return sideNickname;
    }

    public void setSideNickname(String sideNickname) {
        this.sideNickname = sideNickname;
    }

    public String getSideUid() {
        return sideUid;
    }

    public void setSideUid(String sideUid) {
        this.sideUid = sideUid;
    }

    public String getSideHeaderUrl() {
        return sideHeaderUrl;
    }

    public void setSideHeaderUrl(String sideHeaderUrl) {
        this.sideHeaderUrl = sideHeaderUrl;
    }

    public List<TimeAxisSharePicBean> getTimeAxisSharePicList() {
        return timeAxisSharePicList;
    }

    public void setTimeAxisSharePicList(
            List<TimeAxisSharePicBean> timeAxisSharePicList) {
        this.timeAxisSharePicList = timeAxisSharePicList;
    }

    public List<TimeAxisShareCommentBean> getTimeAxisShareCommentBeanList() {
        return timeAxisShareCommentBeanList;
    }

    public void setTimeAxisShareCommentBeanList(
            List<TimeAxisShareCommentBean> timeAxisShareCommentBeanList) {
        this.timeAxisShareCommentBeanList = timeAxisShareCommentBeanList;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getRegionDesc() {
        return regionDesc;
    }

    public void setRegionDesc(String regionDesc) {
        this.regionDesc = regionDesc;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getMdlIds() {
        return mdlIds;
    }

    public void setMdlIds(String mdlIds) {
        this.mdlIds = mdlIds;
    }

    /**
     * Returns the list object itself, so additions made by the caller show up in this bean.
     */
    public List<Child> getCrmKidList() {
        return crmKidList;
    }

    public void setCrmKidList(List<Child> crmKidList) {
        this.crmKidList = crmKidList;
    }

    public String getIsGov() {
        return isGov;
    }

    public void setIsGov(String isGov) {
        this.isGov = isGov;
    }

}
