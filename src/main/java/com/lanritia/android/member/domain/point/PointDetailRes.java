/*
 * Response with one content string, exposed through a getter and null if absent.
 */
package com.lanritia.android.member.domain.point;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class PointDetailRes extends BaseRes {
	@Expose
	private String content;

	public String getContent() {
		return content;
	}
}
