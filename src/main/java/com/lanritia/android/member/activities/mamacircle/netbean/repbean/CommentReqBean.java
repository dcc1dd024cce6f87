/*
 * Request body holding a comment's text and id on top of BaseReq's fields. Both are marked
 * @Expose, so Gson's expose-only mode includes them, and the accessors store values without
 * checks.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class CommentReqBean extends BaseReq {

	@Expose
	private String commentText;
	@Expose
	private String commentId;

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

}
