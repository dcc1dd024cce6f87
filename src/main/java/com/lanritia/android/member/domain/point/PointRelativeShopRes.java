/*
 * Response subclass of BaseRes that declares nothing beyond what it inherits.
 */
package com.lanritia.android.member.domain.point;

import com.lanritia.android.member.domain.base.BaseRes;

public class PointRelativeShopRes extends BaseRes {
}
