/*
 * Request type that adds no fields to BaseReq; it differs from BaseReq only by type.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class HomepageShopRecommendReq extends BaseReq {
}
