/*
 * Request type extending BaseReq without adding any fields or methods.
 */
package com.lanritia.android.member.domain.point;

import com.lanritia.android.member.domain.base.BaseReq;

public class PointSubmitReq extends BaseReq {
}
