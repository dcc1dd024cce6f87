package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 获取妈妈时光轴封面
 * 
 */
public class GetMyShareCoverReq extends BaseReq {

}
