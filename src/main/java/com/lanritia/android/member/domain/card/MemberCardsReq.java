package com.lanritia.android.member.domain.card;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 我的品牌店卡轮询次数实体
 */
public class MemberCardsReq extends BaseReq {

}
