/*
 * Holds one activity listing together with its tags, joined users, pictures and comments, filled
 * by Gson from the @Expose fields and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel define one wire format: 33 strings in a fixed order,
 * then typed lists, an optional subject behind a 1/0 flag, and two more strings, so both sides
 * must change together. comment_list and joinMemberId are not part of that format, so a copy read
 * back from a Parcel has them null. needsToShowCouponBar derives a display decision from
 * hadCoupon.
 */
package com.lanritia.android.member.types.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamacircle.bean.FtfPicBean;
import com.lanritia.android.member.activities.mamacircle.bean.FtfPropertiesBean;
import com.lanritia.android.member.domain.share.MdlResBean;
import com.lanritia.android.member.types.BiostimeType;

import java.util.ArrayList;
import java.util.List;

public class Y_Ftf implements Parcelable,BiostimeType{
	@Expose
	String mdlIds ;//人群
	@Expose
	String growthLevelCode;//成长阶段
	@Expose
	String userHadSign;//0:未报名或报名未审核通过 1:已报名并审核通过
	@Expose
	String activityTag; //活动标签 1:火爆 2:优惠
	@Expose
	String hadCoupon; //优惠券标签 1:暖意券-代金券 2:百变券-通用券 3:平台券-平台优惠
	@Expose
	List<MdlResBean> mdlBeanList;
	@Expose
	List<FtfPicBean> ftfPicList;
	public List<FtfPicBean> getFtfPicList() {
		return ftfPicList;
	}
	public void setFtfPicList(List<FtfPicBean> ftfPicList) {
		this.ftfPicList = ftfPicList;
	}
	public List<MdlResBean> getMdlBeanList() {
		return mdlBeanList;
	}
	public void setMdlBeanList(List<MdlResBean> mdlBeanList) {
		this.mdlBeanList = mdlBeanList;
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
	
	public String getUserHadSign() {
		return userHadSign;
	}
	public void setUserHadSign(String userHadSign) {
		this.userHadSign = userHadSign;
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
	/**
	 * Not written to the Parcel, so an object rebuilt by CREATOR always has this field null.
	 */
	@Expose
	private String joinMemberId;

	public String getJoinMemberId() {
		return joinMemberId;
	}

	public void setJoinMemberId(String joinMemberId) {
		this.joinMemberId = joinMemberId;
	}

	/**
	 * Also outside the Parcel format; comments survive only on the object Gson filled, not on a
	 * copy read back from a Parcel.
	 */
	@Expose
	private List<Y_Comment> comment_list;

	public List<Y_Comment> getComment_list() {
		return comment_list;
	}

	public void setComment_list(List<Y_Comment> comment_list) {
		this.comment_list = comment_list;
	}

	/**
	 * Plain string constant; static, so Gson and the Parcel format both skip it.
	 */
	public static final String TAG = "y_ftf";

	/**
	 * May be null; writeToParcel marks it with a presence flag, and the reader leaves it null when
	 * that flag is 0.
	 */
	@Expose
	Y_Subject subject;// subject 专题 ("最新"，"精华"，"全部"，"我的")
	
	public Y_Subject getSubject() {
		return subject;
	}
	public void setSubject(Y_Subject subject) {
		this.subject = subject;
	}	
	@Expose
	String activityTypeName;
	
	public String getActivityTypeName() {
		return activityTypeName;
	}
	public void setActivityTypeName(String activityTypeName) {
		this.activityTypeName = activityTypeName;
	}
	@Expose
	String id;// 面对面活动ID
	@Expose
	String title;// 标题
	@Expose
	String avatarMobile;// 头像URL（不包括首页）
	@Expose
	String nickname;// 昵称（不包括首页）
	@Expose
	String content;// 某一面对面的图文具体包括的 内容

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

	public String getRegisterNum() {
		return registerNum;
	}

	public void setRegisterNum(String registerNum) {
		this.registerNum = registerNum;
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
	@Expose
	String iconImgUrl;// 标题上方的图标URL
	@Expose
	String createdByType;// 0表示平台发，1表示用户发(该场次创建人的账号（不为空时，为手机号）);2，管理员发表
	@Expose
	String createdTimeIconUrl;
	// 0，始终显示该场次的时间，1始终显示（例如：骑乓准妈妈联谊会 前三天），2报名结束时间，3活动结束时间
	@Expose
	String createdTime;// 创建时间，由createdTimeIconUrl值确定显示内容
	@Expose
	String createdUid;// 创建者的用户ID，
	@Expose
	String updatedBy;// 更新人
	@Expose
	String updatedTime;// 更新时间
	@Expose
	String startTime;// 创建开始时间
	@Expose
	String endTime;// 创建结束时间
	@Expose
	String reviewStatus;// 审核状态：（0待审核；1审核通过;2不通过）
	@Expose
	String discussNum;// 讨论数
	@Expose
	String joinNum;// 参与数
	@Expose
	String registerNum;// 报名数(参与数包括报名数，所以参与数就是报名数)
	@Expose
	String sortValue;// 排序依据 默认为0，若一场积极的面对面需要置顶，运营平台可以对其做相应标识
	@Expose
	String cityCode;// 城市编码，与运营平台对应
	@Expose
	String regionDesc;// 城市描述，
	@Expose
	String activityType;// 整数 1, 2, 3，活动类型
	@Expose
	String description;// 活动描述，网页传递
	@Expose
	String joinBeginTime;// 报名开始时间
	@Expose
	String joinEndTime;// 报名结束时间
	@Expose
	String activityBeginTime;// 活动开始时间
	@Expose
	String activityEndTime;// 活动结束时间
	@Expose
	String userHadJoin;// 0：未报名，1：已报名，2报名审核失败
	@Expose
	String joinLastDay;// 从当前时间算起,报名剩余的天数，（负数 不显示 ，正数显示）

	/**
	 * Parcelled with writeTypedList, so each element must itself be Parcelable; the reader
	 * rebuilds elements through FtfPropertiesBean.CREATOR.
	 */
	@Expose
	List<FtfPropertiesBean> ftfproperty_list;// 面对面活动用户自己定义的标签列表

	public List<FtfPropertiesBean> getFtfproperty_list() {
		return ftfproperty_list;
	}

	public void setFtfproperty_list(List<FtfPropertiesBean> ftfproperty_list) {
		this.ftfproperty_list = ftfproperty_list;
	}

	@Expose
	List<Y_User> joinuser_list; // joinuser_list 报名参与的用户头像列表

	public List<Y_User> getJoinuser_list() {
		return joinuser_list;
	}

	public void setJoinuser_list(List<Y_User> joinuser_list) {
		this.joinuser_list = joinuser_list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each string is written in a fixed slot that createFromParcel reads back in the same
		// position; inserting a field in the middle on only one side shifts every later value into
		// the wrong field.
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(avatarMobile);
		dest.writeString(nickname);
		dest.writeString(content);
		dest.writeString(iconImgUrl);

		dest.writeString(createdByType);
		dest.writeString(createdTimeIconUrl);
		dest.writeString(createdTime);
		dest.writeString(createdUid);
		dest.writeString(updatedBy);
		dest.writeString(updatedTime);

		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(reviewStatus);
		dest.writeString(discussNum);
		dest.writeString(joinNum);
		dest.writeString(registerNum);

		dest.writeString(sortValue);
		dest.writeString(cityCode);
		dest.writeString(regionDesc);
		dest.writeString(activityType);
		dest.writeString(description);
		dest.writeString(joinBeginTime);

		dest.writeString(joinEndTime);
		dest.writeString(activityBeginTime);
		dest.writeString(activityEndTime);
		dest.writeString(userHadJoin);
		dest.writeString(joinLastDay);
		dest.writeString(activityTypeName);
		dest.writeString(userHadSign);
		dest.writeString(activityTag);
		// hadCoupon is the last string in the first block; everything after it is lists, the
		// subject flag, and two trailing strings.
		dest.writeString(hadCoupon);
		
		// Each typed list is read back with the element type's CREATOR, and in the same order as
		// written here: property list, subject, joined users, then the mdl and picture lists.
		dest.writeTypedList(ftfproperty_list);
		// The flag lets a null subject be written; the reader calls readParcelable only when it
		// sees 1.
		if(subject != null){
			dest.writeInt(1);
			dest.writeParcelable(subject, flags);
		}else{
			dest.writeInt(0);
		}
		dest.writeTypedList(joinuser_list);
		// mdlIds and growthLevelCode sit between lists rather than with the other strings, so the
		// reader must take them right after joinuser_list.
		dest.writeString(mdlIds);
		dest.writeString(growthLevelCode);
		dest.writeTypedList(mdlBeanList);
		dest.writeTypedList(ftfPicList);
	}

	/**
	 * Mirrors writeToParcel step for step; any mismatch in order misreads every value after it.
	 */
	public static final Creator<Y_Ftf> CREATOR = new Creator<Y_Ftf>() {

		@Override
		public Y_Ftf[] newArray(int size) {
			return new Y_Ftf[size];
		}

		@Override
		public Y_Ftf createFromParcel(Parcel source) {
			Y_Ftf ftf = new Y_Ftf();
			ftf.id = source.readString();
			ftf.title = source.readString();
			ftf.avatarMobile = source.readString();
			ftf.nickname = source.readString();
			ftf.content = source.readString();
			ftf.iconImgUrl = source.readString();

			ftf.createdByType = source.readString();
			ftf.createdTimeIconUrl = source.readString();
			ftf.createdTime = source.readString();
			ftf.createdUid = source.readString();
			ftf.updatedBy = source.readString();
			ftf.updatedTime = source.readString();

			ftf.startTime = source.readString();
			ftf.endTime = source.readString();
			ftf.reviewStatus = source.readString();
			ftf.discussNum = source.readString();
			ftf.joinNum = source.readString();
			ftf.registerNum = source.readString();

			ftf.sortValue = source.readString();
			ftf.cityCode = source.readString();
			ftf.regionDesc = source.readString();
			ftf.activityType = source.readString();
			ftf.description = source.readString();
			ftf.joinBeginTime = source.readString();

			ftf.joinEndTime = source.readString();
			ftf.activityBeginTime = source.readString();
			ftf.activityEndTime = source.readString();
			ftf.userHadJoin = source.readString();
			ftf.joinLastDay = source.readString();
			ftf.activityTypeName = source.readString();
			ftf.userHadSign = source.readString();
			ftf.activityTag = source.readString();
			ftf.hadCoupon = source.readString();
			
			// A fresh ArrayList is assigned before readTypedList fills it in place, so all four
			// lists are non-null after unparceling, even when they arrive with no elements.
			ftf.ftfproperty_list = new ArrayList<FtfPropertiesBean>();
			source.readTypedList(ftf.ftfproperty_list, FtfPropertiesBean.CREATOR);
			// A flag of 0 leaves subject null; Y_Subject's class loader is passed so
			// readParcelable can find its CREATOR.
			if(source.readInt() == 1){
				ftf.subject = source.readParcelable(Y_Subject.class.getClassLoader());
			}
			ftf.joinuser_list = new ArrayList<Y_User>();
			source.readTypedList(ftf.joinuser_list, Y_User.CREATOR);
			// These two strings are read between joinuser_list and mdlBeanList, matching their
			// slot in writeToParcel.
			ftf.mdlIds = source.readString();
			ftf.growthLevelCode = source.readString();
			ftf.mdlBeanList = new ArrayList<MdlResBean>();
			source.readTypedList(ftf.mdlBeanList, MdlResBean.CREATOR);
			ftf.ftfPicList = new ArrayList<FtfPicBean>();
			source.readTypedList(ftf.ftfPicList, FtfPicBean.CREATOR);
			return ftf;
		}
	};
	/**
	 * Constant key string; static, so not serialized with the object.
	 */
	public final static String ID="ftfid";

	/**
	 * True only when hadCoupon has text other than "0": for example, "1" or "3" gives true, while
	 * null, "" and "0" all give false. TextUtils.isEmpty guards the equals call against null.
	 */
	public boolean needsToShowCouponBar() {
		return !TextUtils.isEmpty(hadCoupon) && !hadCoupon.equals("0");
	}
}
