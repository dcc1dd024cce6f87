/*
 * Request for reporting a comment: it carries the share id, the comment id and informType as
 * strings with plain getters and setters, on top of whatever BaseReq holds.
 */
package com.lanritia.android.member.activities.mamacircle.share;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>
 * Description 爱分享【举报评论】请求bean
 * </p>
 */
public class ReportCommentsReq extends BaseReq {

	/**
	 * shareId 分享的唯一ID
	 * @Field: shareId
	 */
	private String shareId;

	/**
	 * commentId 评论Id
	 * @Field: commentId
	 */
	private String commentId;

	private String informType;

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getInformType() {
		return informType;
	}

	public void setInformType(String informType) {
		this.informType = informType;
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
}
