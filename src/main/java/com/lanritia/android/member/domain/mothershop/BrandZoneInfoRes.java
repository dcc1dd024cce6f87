package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class BrandZoneInfoRes extends BaseRes {
	@Expose
	private String brandZoneUrl;
	@Expose
	private String imgUrl;
	@Expose
	private String description;

	public String getBrandZoneUrl() {
		return brandZoneUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getDescription() {
		return description;
	}
}
