/*
 * Maps one activity record from JSON through Gson. Every field is marked @Expose and, lacking
 * @SerializedName, takes its JSON key from the field name. Apart from two lists, one of
 * FtfDetailBean and one of MdlResBean, all values are kept as raw strings, including counts, flags
 * and times. Any parsing, comparison or formatting falls to callers. The class has only getters
 * and setters and keeps no rule linking one field to another.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfDetailBean;
import com.lanritia.android.member.domain.share.MdlResBean;

import java.util.List;

public class FtfIndexBean {
    @Expose
    private String joinMemberId;
    /**
     * A flag held as a string, so callers must compare its exact text; nothing here maps it to a
     * boolean. A missing key leaves it null.
     */
    @Expose
    private String userHadJoin;
    @Expose
    private String description;
    @Expose
    private String discussNum;
    /**
     * A single string even though mdlBeanList holds a list. This class neither splits the string
     * nor keeps it in step with that list.
     */
    @Expose
    private String mdlIds;
    @Expose
    private String joinLastDay;
    /**
     * Uses the same string-flag handling as userHadJoin.
     */
    @Expose
    private String userHadSign;
    /**
     * A status code kept as text; the values it may take are not defined here.
     */
    @Expose
    private String reviewStatus;
    /**
     * activityType and activityTypeName are stored separately, and nothing here derives the name
     * from the type.
     */
    @Expose
    private String activityType;
    /**
     * cityCode and regionDesc are independent strings; the class does not check that one matches
     * the other.
     */
    @Expose
    private String cityCode;
    /**
     * The join window (joinBeginTime to joinEndTime) and the activity span (activityBeginTime to
     * activityEndTime) are separate fields, alongside startTime and endTime. None of them is
     * parsed or checked for order here.
     */
    @Expose
    private String joinEndTime;
    @Expose
    private String startTime;
    @Expose
    private String regionDesc;
    @Expose
    private String activityTag;
    /**
     * Another string flag, with no conversion or default.
     */
    @Expose
    private String hadCoupon;
    @Expose
    private String createdUid;
    @Expose
    private String avatarMobile;
    /**
     * Counts such as joinNum, discussNum and registerNum are strings, so a missing key gives null,
     * not 0. Arithmetic on them needs parsing first.
     */
    @Expose
    private String joinNum;

    /**
     * Gson reads the generic field type to build FtfDetailBean entries. A missing or null JSON
     * value leaves the list null, not empty.
     */
    @Expose
    private List<FtfDetailBean> ftfPropertiesResList;
    
    /**
     * Filled the same way as ftfPropertiesResList, with MdlResBean entries; it is null when
     * absent.
     */
    @Expose
    private List<MdlResBean> mdlBeanList;

    @Expose
    private String registerNum;
    @Expose
    private String content;
    @Expose
    private String updatedBy;
    @Expose
    private String nickname;
    @Expose
    private String activityTypeName;
    @Expose
    private String iconImgUrl;
    @Expose
    private String activityEndTime;
    @Expose
    private String joinBeginTime;
    /**
     * Kept as a string, so comparing ids needs equals rather than ==.
     */
    @Expose
    private String id;
    @Expose
    private String createdByType;
    @Expose
    private String endTime;
    /**
     * An ordering key held as text. Sorting it as a string puts "10" before "9", so numeric order
     * needs parsing first.
     */
    @Expose
    private String sortValue;
    @Expose
    private String createdTime;
    @Expose
    private String title;
    @Expose
    private String updatedTime;
    @Expose
    private String createdTimeIconUrl;
    @Expose
    private String activityBeginTime;
    @Expose
    private String growthLevelCode;
    
    public String getUserHadSign() {
        return userHadSign;
    }

    public void setUserHadSign(String userHadSign) {
        this.userHadSign = userHadSign;
    }

    public String getJoinMemberId() {
        return joinMemberId;
    }

    public void setJoinMemberId(String joinMemberId) {
        this.joinMemberId = joinMemberId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<FtfDetailBean> getFtfPropertiesResList() {
        return ftfPropertiesResList;
    }

    /**
     * Stores the caller's list as given, so later changes to that list show through this bean.
     */
    public void setFtfPropertiesResList(List<FtfDetailBean> ftfPropertiesResList) {
        this.ftfPropertiesResList = ftfPropertiesResList;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public String getRegisterNum() {
        return registerNum;
    }

    public void setRegisterNum(String registerNum) {
        this.registerNum = registerNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatarMobile() {
        return avatarMobile;
    }

    public void setAvatarMobile(String avatarMobile) {
        this.avatarMobile = avatarMobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconImgUrl() {
        return iconImgUrl;
    }

    public void setIconImgUrl(String iconImgUrl) {
        this.iconImgUrl = iconImgUrl;
    }

    public String getCreatedByType() {
        return createdByType;
    }

    public void setCreatedByType(String createdByType) {
        this.createdByType = createdByType;
    }

    public String getCreatedTimeIconUrl() {
        return createdTimeIconUrl;
    }

    public void setCreatedTimeIconUrl(String createdTimeIconUrl) {
        this.createdTimeIconUrl = createdTimeIconUrl;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedUid() {
        return createdUid;
    }

    public void setCreatedUid(String createdUid) {
        this.createdUid = createdUid;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getDiscussNum() {
        return discussNum;
    }

    public void setDiscussNum(String discussNum) {
        this.discussNum = discussNum;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getSortValue() {
        return sortValue;
    }

    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getJoinBeginTime() {
        return joinBeginTime;
    }

    public void setJoinBeginTime(String joinBeginTime) {
        this.joinBeginTime = joinBeginTime;
    }

    public String getJoinEndTime() {
        return joinEndTime;
    }

    public void setJoinEndTime(String joinEndTime) {
        this.joinEndTime = joinEndTime;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(String activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getUserHadJoin() {
        return userHadJoin;
    }

    public void setUserHadJoin(String userHadJoin) {
        this.userHadJoin = userHadJoin;
    }

    public String getJoinLastDay() {
        return joinLastDay;
    }

    public void setJoinLastDay(String joinLastDay) {
        this.joinLastDay = joinLastDay;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegionDesc() {
        return regionDesc;
    }

    public void setRegionDesc(String regionDesc) {
        this.regionDesc = regionDesc;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getHadCoupon() {
        return hadCoupon;
    }

    public void setHadCoupon(String hadCoupon) {
        this.hadCoupon = hadCoupon;
    }

    public String getMdlIds() {
        return mdlIds;
    }

    public void setMdlIds(String mdlIds) {
        this.mdlIds = mdlIds;
    }

    public String getGrowthLevelCode() {
        return growthLevelCode;
    }

    public void setGrowthLevelCode(String growthLevelCode) {
        this.growthLevelCode = growthLevelCode;
    }

	/**
	 * Like getFtfPropertiesResList, returns the stored list, which may be null.
	 */
	public List<MdlResBean> getMdlBeanList() {
		return mdlBeanList;
	}

	/**
	 * Stores the given list reference as is, without copying.
	 */
	public void setMdlBeanList(List<MdlResBean> mdlBeanList) {
		this.mdlBeanList = mdlBeanList;
	}
    
}
