/*
 * Request body for applying for a shop card, holding the card activity id and terminal code
 * alongside whatever BaseReq supplies.
 */
package com.lanritia.android.member.domain.card;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 申请品牌店卡
 */
public class ApplyMembspCardReq extends BaseReq {

    private String cardId;// 发卡活动id 唯一属性
    private String temnCode;// 终端编码 唯一属性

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
