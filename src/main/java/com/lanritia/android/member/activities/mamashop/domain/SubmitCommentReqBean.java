/*
 * Carries prdId, the comment text and a point value, all Strings marked @Expose so that a Gson set
 * to honour Expose includes them when it serializes this bean.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class SubmitCommentReqBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String prdId;
	@Expose
	private String comment;
	@Expose
	private String point;

	public String getPrdId() {
		return prdId;
	}

	public void setPrdId(String prdId) {
		this.prdId = prdId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

}
