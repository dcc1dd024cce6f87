/*
 * Response entity for one same-city activity, parsed from JSON by Gson. It bundles the activity's
 * text and images, its creator, review and sort data, three pairs of time fields, the current
 * user's join and sign-in state, location, and two nested lists for linked modules and coupon
 * entries. Every scalar, flags and counts included, is a String, and each accessor only reads or
 * replaces its field with no conversion or default.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.share.MdlResBean;

import java.util.List;

/**
 * 同城TA 实体类
 */
public class FtfBeanRes {
	@Expose
	private String id;
	@Expose
	private String title;
	@Expose
	private String avatarMobile;// 手机端 头像
	@Expose
	private String nickname;
	/**
	 * joinNum and registerNum below are separate fields, each filled only from its own JSON key,
	 * so they need not agree.
	 */
	@Expose
	private String joinNum;// 报名数
	@Expose
	private String discussNum;// 留言数
	@Expose
	private String content;
	/**
	 * startTime/endTime, joinBeginTime/joinEndTime and activityBeginTime/activityEndTime are three
	 * independent pairs of text times; the class orders or parses none of them.
	 */
	@Expose
	private String startTime;
	@Expose
	private String endTime;
	@Expose
	private String iconImgUrl;
	@Expose
	private String createdByType;
	@Expose
	private String createdTimeIconUrl;
	@Expose
	private String createdTime;
	@Expose
	private String createdUid;
	@Expose
	private String updatedBy;
	@Expose
	private String updatedTime;
	@Expose
	private String reviewStatus;
	@Expose
	private String sortValue;
	@Expose
	private String activityType;// 活动类型
	@Expose
	private String description;// 描述
	@Expose
	private String joinBeginTime;
	@Expose
	private String joinEndTime;
	@Expose
	private String activityBeginTime;
	@Expose
	private String activityEndTime;
	/**
	 * A flag string where "0" means the user has not joined; compare with "0".equals(...) since a
	 * missing key leaves it null.
	 */
	@Expose
	private String userHadJoin;// 是否参加了 0 为 没参加
	@Expose
	private String userHadSign;// 是否签到了
	/**
	 * Remaining days arrive as text; e.g. "3" must be parsed before arithmetic, and a null or
	 * non-numeric value makes Integer.parseInt throw.
	 */
	@Expose
	private String joinLastDay;// 报名剩余天数
	@Expose
	private String joinMemberId;// 报名id
	@Expose
	private String cityCode;// 地区编号
	@Expose
	private String regionDesc;// 地区
	/**
	 * Holds "1" for online or "2" for offline as text; any other value is stored unchanged.
	 */
	@Expose
	private String activityTag;// 1线上，2线下
	@Expose
	private String activityTypeName;// 活动类型
	@Expose
	private String registerNum;// 报名人数
	@Expose
	private String mdlIds;
	@Expose
	private String growthLevelCode; 
	/**
	 * Both lists have no initializer, so they remain null when the JSON lacks them; check before
	 * iterating.
	 */
	@Expose
	private List<MdlResBean> mdlBeanList;  
	@Expose
	private List<FtfPropertiesRes> ftfPropertiesResList; // 优惠券信息列表
	/**
	 * "1" means coupons exist and "0" none; the class does not tie this flag to the contents of
	 * ftfPropertiesResList, so a reader may need to check both.
	 */
	@Expose
	private String hadCoupon; // 是否有优惠券（1：有，0：无）


	/**
	 * Accessors are not in field order; those for userHadSign, joinMemberId, the coupon list,
	 * activityTypeName and registerNum come first.
	 */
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
	 * Returns the stored coupon list itself, so changes through it alter this bean.
	 */
	public List<FtfPropertiesRes> getFtfPropertiesResList() {
		return ftfPropertiesResList;
	}

	/**
	 * Stores the given list by reference rather than a copy.
	 */
	public void setFtfPropertiesResList(
			List<FtfPropertiesRes> ftfPropertiesResList) {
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

	/**
	 * Returns the raw flag; callers decide how to treat values other than "0".
	 */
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

	/**
	 * Returns "1", "0" or whatever else the response held, or null if absent.
	 */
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
	 * Returns the stored module list itself, not a copy; null when the JSON had no such array.
	 */
	public List<MdlResBean> getMdlBeanList() {
		return mdlBeanList;
	}

	public void setMdlBeanList(List<MdlResBean> mdlBeanList) {
		this.mdlBeanList = mdlBeanList;
	}

	
	
}
