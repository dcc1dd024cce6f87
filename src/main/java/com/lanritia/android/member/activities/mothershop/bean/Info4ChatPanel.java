/*
 * Serializable holder for the product context passed when opening a customer-service chat. It
 * holds the chat account id, nickname and avatar, the product id, name, price and image, a
 * message, and temnCode and temnName, all as strings.
 */
package com.lanritia.android.member.activities.mothershop.bean;

import java.io.Serializable;

/**
 * 进入客服聊天时带上的商品信息
 */
public class Info4ChatPanel implements Serializable {
	/**
	 * A fixed version id keeps Java-serialized instances readable after compatible field changes.
	 * Changing it makes objects that are stored or in transit fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String chatAccoutId;
	private String nickName;
	private String headImg;
	private String proID;
	private String prodName;
	/**
	 * Price is kept as text exactly as given; nothing here parses or formats it.
	 */
	private String price;
	private String imgUrl;
	private String msg;
	private String temnCode;
	private String temnName;

	public String getChatAccoutId() {
		return chatAccoutId;
	}

	public void setChatAccoutId(String chatAccoutId) {
		this.chatAccoutId = chatAccoutId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getProID() {
		return proID;
	}

	public void setProID(String proID) {
		this.proID = proID;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	public void setTemnName(String temnName) {
		this.temnName = temnName;
	}
}
