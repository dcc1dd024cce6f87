/*
 * Response that carries one msgRemain flag string and turns it into a boolean new-message check.
 */
package com.lanritia.android.member.activities.shop.netbean.resbean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class ShopMsgRemainRes extends BaseRes {
	
	@Expose
	private String msgRemain;

	public String getMsgRemain() {
		return msgRemain;
	}

	public void setMsgRemain(String msgRemain) {
		this.msgRemain = msgRemain;
	}
	
	/**
	 * True only when msgRemain is "1", compared ignoring case: null, "", "0" or any other text
	 * give false.
	 */
	public boolean isWithNewMsg(){
		return !TextUtils.isEmpty(msgRemain)&&"1".equalsIgnoreCase(msgRemain);
	}

}
