/*
 * Response extending BaseRes that carries a chat account id, a nickname and an avatar value, all
 * read-only once Gson fills them.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class EasemobAccountRes extends BaseRes {
	/**
	 * Gson maps fields by name by default, so renaming chatAccoutId would stop it from being
	 * filled.
	 */
	@Expose
	private String chatAccoutId;
	@Expose
	private String nickName;
	@Expose
	private String headImg;

	public String getChatAccoutId() {
		return chatAccoutId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadImg() {
		return headImg;
	}
}
