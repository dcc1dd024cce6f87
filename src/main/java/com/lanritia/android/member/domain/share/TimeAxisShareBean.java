/*
 * One shared post as parsed from JSON: identifiers, text, times, counters, location data, author
 * details, a list of Child entries and a list of pictures. It has getters only and, unlike the
 * response classes, extends nothing.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.types.Child;

import java.util.List;

public class TimeAxisShareBean {
	@Expose
	private String shareId;
	@Expose
	private String cid;
	@Expose
	private String content;
	/**
	 * createdTime and localTime are separate raw strings; which one to display is decided outside
	 * this class.
	 */
	@Expose
	private String createdTime;
	@Expose
	private String localTime;
	/**
	 * Counts are strings, so updating one means parsing, adding, then formatting, for example "4"
	 * becomes "5"; parsing fails on null.
	 */
	@Expose
	private String commentCount;
	@Expose
	private String praiseCount;
	@Expose
	private String regionDesc;
	@Expose
	private String topicId;
	@Expose
	private String activityId;
	/**
	 * distance and isGovUser are also strings; isGovUser must be compared with equals, not tested
	 * as a boolean.
	 */
	@Expose
	private String distance;
	@Expose
	private String isGovUser;
	@Expose
	private String avatarUrl;
	@Expose
	private String userId;
	@Expose
	private String username;
	/**
	 * children and timeAxisSharePicList are null when the JSON omits them, so check before
	 * iterating.
	 */
	@Expose
	private List<Child> children;
	@Expose
	private String growthLevelCode;
	@Expose
	private List<TimeAxisSharePicBean> timeAxisSharePicList;

	public String getShareId() {
		return shareId;
	}

	public String getCid() {
		return cid;
	}

	public String getContent() {
		return content;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getLocalTime() {
		return localTime;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public String getRegionDesc() {
		return regionDesc;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getDistance() {
		return distance;
	}

	public String getIsGovUser() {
		return isGovUser;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public List<Child> getChildren() {
		return children;
	}

	public String getGrowthLevelCode() {
		return growthLevelCode;
	}

	public List<TimeAxisSharePicBean> getTimeAxisSharePicList() {
		return timeAxisSharePicList;
	}
}
