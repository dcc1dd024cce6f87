/*
 * Response to a coupon application that adds no fields to BaseRes.
 */
package com.lanritia.android.member.activities.card.netbean.resbean;

import com.lanritia.android.member.domain.base.BaseRes;

public class ApplyCouponRes extends BaseRes {
}
