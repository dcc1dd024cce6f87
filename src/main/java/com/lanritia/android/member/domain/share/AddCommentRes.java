/*
 * Read-only response with commentId, shareId and createdTime strings, each null when the JSON
 * omits it.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 发表评论的结果
 */
public class AddCommentRes extends BaseRes {
	@Expose
	private String commentId;
	@Expose
	private String shareId;
	/**
	 * createdTime is kept as raw text; no date parsing happens here.
	 */
	@Expose
	private String createdTime;

	public String getCommentId() {
		return commentId;
	}

	public String getShareId() {
		return shareId;
	}

	public String getCreatedTime() {
		return createdTime;
	}
}
