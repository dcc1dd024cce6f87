/*
 * Has no @Expose marks, unlike the other beans here, so a Gson instance that requires @Expose
 * would skip all four fields.
 */
package com.lanritia.android.member.activities.mamacircle.bean;

import java.util.List;

/**
 * 分享内容：各平台的标题/内容(list)、链接、图片地址或base64图片
 */
public class ShareMessageBean {
	private List<SharePlatformsBean> list;
	private String webUrl;
	private String imageUrl;
	/**
	 * image_base64 keeps its underscore name, so any JSON key mapped by field name must be
	 * image_base64 as well.
	 */
	private String image_base64;

	public List<SharePlatformsBean> getList() {
		return list;
	}

	public void setList(List<SharePlatformsBean> list) {
		this.list = list;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImage_base64() {
		return image_base64;
	}

	public void setImage_base64(String image_base64) {
		this.image_base64 = image_base64;
	}
}
