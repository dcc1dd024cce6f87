/*
 * Response with one prdPicDetailInfo string, stored and returned unchanged; nothing here parses
 * its content.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class PrdPicDetailInfoRes extends BaseRes {
	@Expose
	private String prdPicDetailInfo;

	public String getPrdPicDetailInfo() {
		return prdPicDetailInfo;
	}

	public void setPrdPicDetailInfo(String prdPicDetailInfo) {
		this.prdPicDetailInfo = prdPicDetailInfo;
	}
}
