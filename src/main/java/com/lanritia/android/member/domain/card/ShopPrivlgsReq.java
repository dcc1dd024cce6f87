/*
 * Request for a shop's privileges, identified by card id and terminal code, alongside the fields
 * inherited from BaseReq.
 */
package com.lanritia.android.member.domain.card;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 品牌店特权修改请求实体类请求实体类
 * 
 */
public class ShopPrivlgsReq extends BaseReq {
	private String cardId;// 唯一属性
	private String temnCode;// 唯一属性

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getTemnCode() {
		return temnCode;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

}
