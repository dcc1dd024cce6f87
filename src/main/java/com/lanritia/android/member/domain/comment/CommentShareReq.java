/*
 * Request carrying a single shareId, settable but not readable through a getter.
 */
package com.lanritia.android.member.domain.comment;

import com.lanritia.android.member.domain.base.BaseReq;

public class CommentShareReq extends BaseReq {
	private String shareId;

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}
}
