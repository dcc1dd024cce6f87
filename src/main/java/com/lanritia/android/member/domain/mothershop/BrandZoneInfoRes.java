package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseRes;

/** 品牌专区的应答；其内容只有不在构建中的 BrandZoneInfoTask 读取 */
public class BrandZoneInfoRes extends BaseRes {
}
