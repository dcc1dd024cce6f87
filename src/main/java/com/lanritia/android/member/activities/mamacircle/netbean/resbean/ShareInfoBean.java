/*
 * A read-only comment on a share: seventeen @Expose string fields, each with a getter and no
 * setter, so Gson is what fills it. NewShareBean keeps these in commentList.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;

/**
 * 活动话题下的一条评论
 */
public class ShareInfoBean {
	@Expose
	private String shareId;
	@Expose
	private String commentId;
	@Expose
	private String userId;
	@Expose
	private String nickname;
	@Expose
	private String avatarUrl;
	@Expose
	private String commentContent;
	@Expose
	private String contentType;
	@Expose
	private String usedType;
	@Expose
	private String createdTime;
	/**
	 * hadRead, like every flag and time here, is a plain string.
	 */
	@Expose
	private String hadRead;
	@Expose
	private String regionDesc;
	/**
	 * The review status, reviewer and review time are three separate strings, and this class
	 * interprets none of them.
	 */
	@Expose
	private String reviewStatus;
	@Expose
	private String reviewBy;
	@Expose
	private String reviewTime;
	/**
	 * The original* fields form a second set of user data next to userId, nickname and avatarUrl,
	 * so each comment carries two.
	 */
	@Expose
	private String originalUserId;
	@Expose
	private String originalNickname;
	@Expose
	private String originalAvatarUrl;

	public String getShareId() {
		return shareId;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public String getContentType() {
		return contentType;
	}

	public String getUsedType() {
		return usedType;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getHadRead() {
		return hadRead;
	}

	public String getRegionDesc() {
		return regionDesc;
	}

	public String getReviewStatus() {
		return reviewStatus;
	}

	public String getReviewBy() {
		return reviewBy;
	}

	public String getReviewTime() {
		return reviewTime;
	}

	public String getOriginalUserId() {
		return originalUserId;
	}

	public String getOriginalNickname() {
		return originalNickname;
	}

	public String getOriginalAvatarUrl() {
		return originalAvatarUrl;
	}
}
