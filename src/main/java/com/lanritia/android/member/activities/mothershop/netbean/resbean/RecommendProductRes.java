package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.lanritia.android.member.domain.base.BaseRes;

/** 推荐商品（妈妈热销）的应答；其内容只有不在构建中的 MamaAllBuyBlock、Y_MamaAllBuyBlock 读取 */
public class RecommendProductRes extends BaseRes {
}
