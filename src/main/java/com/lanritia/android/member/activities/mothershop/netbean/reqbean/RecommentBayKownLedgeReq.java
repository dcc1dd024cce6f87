package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * @Description 查看所有推荐的提示
 */


public class RecommentBayKownLedgeReq extends BaseReq {

}
