/*
 * Adds a comment id and a share id to the fields inherited from BaseReq; both are set only through
 * setters.
 */
package com.lanritia.android.member.activities.mamacircle.share;

import com.lanritia.android.member.domain.base.BaseReq;

public class DeleteCommentsReq extends BaseReq {
	private String commentId;
	private String shareId;

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
}
