/*
 * Status request naming a share by shareId and a comment by commentId; either may be left null.
 */
package com.lanritia.android.member.domain.comment;

import com.lanritia.android.member.domain.base.BaseReq;

public class CommentOrSubjectStatusReq extends BaseReq {
	private String shareId;
	private String commentId;

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
}
