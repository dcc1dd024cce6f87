/*
 * A read-only bean for one share, filled through @Expose fields; FtfShareRes holds a list of it.
 * picList holds ShareUserBean items and commentList holds ShareInfoBean items.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 活动对应的话题
 */
public class NewShareBean {
	@Expose
	private String shareId;
	@Expose
	private String cid;
	@Expose
	private String content;
	@Expose
	private String createdTime;
	/**
	 * Counts arrive as strings, so commentCount and praiseCount must be parsed before any
	 * arithmetic.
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
	@Expose
	private List<ShareUserBean> picList;
	@Expose
	private List<ShareInfoBean> commentList;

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

	public List<ShareUserBean> getPicList() {
		return picList;
	}

	public List<ShareInfoBean> getCommentList() {
		return commentList;
	}
}
