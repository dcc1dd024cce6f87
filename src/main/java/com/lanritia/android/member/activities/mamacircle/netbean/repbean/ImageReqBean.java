/*
 * Request body carrying one image URL, marked @Expose for Gson's expose-only mode, on top of
 * BaseReq's fields.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class ImageReqBean extends BaseReq {

	@Expose
	private String imageUrl;
	

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}


}
