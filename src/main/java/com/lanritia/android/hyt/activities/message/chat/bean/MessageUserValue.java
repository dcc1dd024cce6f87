/*
 * Serializable record of a chat user's id, avatar URL and nickname, held in MessageUsers and
 * persisted through MessageUserStore.
 */
package com.lanritia.android.hyt.activities.message.chat.bean;

import java.io.Serializable;

public class MessageUserValue implements Serializable{
	private static final long serialVersionUID = -4426699912726137225L;
	private String userId;
	private String headImageUrl;
	private String nickName;
	public MessageUserValue(String userId, String headImageUrl, String nickName) {
		super();
		this.userId = userId;
		this.headImageUrl = headImageUrl;
		this.nickName = nickName;
	}
	
	/**
	 * Overwrites all three fields with those of the argument. MessageUsers calls this on the
	 * stored entry, passing the value being saved.
	 */
	public void updateValues(MessageUserValue oldValue){
		this.userId = oldValue.getUserId();
		this.headImageUrl = oldValue.getHeadImageUrl();
		this.nickName = oldValue.getNickName();
	}
	public String getUserId() {
		return userId;
	}
	
	public String getHeadImageUrl() {
		return headImageUrl;
	}
	
	public String getNickName() {
		return nickName;
	}
	
}
