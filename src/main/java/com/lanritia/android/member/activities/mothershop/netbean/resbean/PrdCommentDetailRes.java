/*
 * Reply that adds a comment amount to BaseRes's code and desc; the amount arrives as text, not as
 * a number.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class PrdCommentDetailRes extends BaseRes {
	@Expose
	private String commentAmount;

	public String getCommentAmount() {
		return commentAmount;
	}
}
