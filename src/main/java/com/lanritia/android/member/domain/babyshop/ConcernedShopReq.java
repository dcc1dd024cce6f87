/*
 * Request type with no fields of its own; everything it carries comes from BabyShopBaseReq.
 */
package com.lanritia.android.member.domain.babyshop;

public class ConcernedShopReq extends BabyShopBaseReq {
}
