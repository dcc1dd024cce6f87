package com.lanritia.android.member.domain.point;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 获取兑换码
 */
public class GetExchangeCodeReq extends BaseReq {
}
