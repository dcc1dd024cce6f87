package com.lanritia.android.member.domain.growingvalue;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * ClassDescription : 获得成长值等级配置信息request
 */
public class initGrowthConfigReq extends BaseReq {
}
