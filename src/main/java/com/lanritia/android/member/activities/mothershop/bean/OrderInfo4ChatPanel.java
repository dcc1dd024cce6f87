/*
 * Serializable holder for the order context passed when opening a customer-service chat: the chat
 * account id, the order id, and a nickname and avatar.
 */
package com.lanritia.android.member.activities.mothershop.bean;

import java.io.Serializable;

/**
 * 进入客服聊天时带上的订单信息
 */
public class OrderInfo4ChatPanel implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized copies compatible while fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String chatAccoutId;
	private String ordId;
	private String nickName;
	private String headImg;

	public String getChatAccoutId() {
		return chatAccoutId;
	}

	public void setChatAccoutId(String chatAccoutId) {
		this.chatAccoutId = chatAccoutId;
	}

	public String getOrdId() {
		return ordId;
	}

	public void setOrdId(String ordId) {
		this.ordId = ordId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
}
