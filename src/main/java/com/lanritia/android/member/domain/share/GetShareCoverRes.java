/*
 * Response giving a cover imgUrl and its updatedTime, both read-only strings left null when the
 * JSON omits them.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class GetShareCoverRes extends BaseRes {
	@Expose
	private String imgUrl;
	@Expose
	private String updatedTime;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getUpdatedTime() {
		return updatedTime;
	}
}
