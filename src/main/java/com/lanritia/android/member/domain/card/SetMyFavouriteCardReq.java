/*
 * Favourite card request holding cardId and code, both set through setters only and null until
 * set.
 */
package com.lanritia.android.member.domain.card;

import com.lanritia.android.member.domain.base.BaseReq;

public class SetMyFavouriteCardReq extends BaseReq {
	private String cardId;
	private String code;

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
