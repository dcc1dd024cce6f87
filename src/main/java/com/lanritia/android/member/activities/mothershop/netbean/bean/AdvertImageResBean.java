/*
 * Carries one advert as three @Expose strings for Gson: an image URL, an id and a link URL. There
 * is no logic beyond getters and setters.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;

public class AdvertImageResBean {
    @Expose
    private String imgUrl;
    @Expose
    private String advId;
    @Expose
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAdvId() {
        return advId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
    
}
