/*
 * Request body for a reply: its text, its target and its id, each marked @Expose so that Gson's
 * expose-only mode writes them, added to BaseReq's fields. The setters store values without
 * checks.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class ReplyReqBean extends BaseReq {

	@Expose
	private String replyText;
	@Expose
	private String replyTarget;
	@Expose
	private String replyId;

	public String getReplyText() {
		return replyText;
	}

	public void setReplyText(String replyText) {
		this.replyText = replyText;
	}

	public String getReplyTarget() {
		return replyTarget;
	}

	public void setReplyTarget(String replyTarget) {
		this.replyTarget = replyTarget;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

}
