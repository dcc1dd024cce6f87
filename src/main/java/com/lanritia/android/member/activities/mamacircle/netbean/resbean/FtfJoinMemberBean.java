/*
 * A read-only record of one sign-up, filled from @Expose fields that have no setters.
 * FtfMemberListRes and FtfShareRes both return lists of it. Every value, even growthValue and
 * createdTime, is kept as a string.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 报名参加活动的用户
 */
public class FtfJoinMemberBean {
	@Expose
	private String joinMemberId;
	@Expose
	private String userId;
	@Expose
	private String avatarUrl;
	@Expose
	private String nickname;
	@Expose
	private String ftfId;
	@Expose
	private String createdTime;
	@Expose
	private String growthValue;
	@Expose
	private String levelCode;
	@Expose
	private String joinStatus;
	@Expose
	private String city;
	/**
	 * childList stays null when the reply has no childList key, because Gson leaves missing fields
	 * untouched.
	 */
	@Expose
	private List<FtfExtraBean> childList;

	public String getJoinMemberId() {
		return joinMemberId;
	}

	public String getUserId() {
		return userId;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getFtfId() {
		return ftfId;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getGrowthValue() {
		return growthValue;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public String getJoinStatus() {
		return joinStatus;
	}

	public String getCity() {
		return city;
	}

	public List<FtfExtraBean> getChildList() {
		return childList;
	}
}
