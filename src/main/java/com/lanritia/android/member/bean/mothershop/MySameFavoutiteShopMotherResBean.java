/*
 * Holds a nickname and an image URL as Strings. Because it is Serializable with a fixed
 * serialVersionUID, it can be put in an Intent or a Bundle and read back.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class MySameFavoutiteShopMotherResBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String nickName;
	@Expose
	private String imgUrl;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
