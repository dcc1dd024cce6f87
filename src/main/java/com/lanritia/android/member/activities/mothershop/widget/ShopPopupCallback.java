package com.lanritia.android.member.activities.mothershop.widget;

/**
 * 支付或配送方式选择后的回调
 */
public interface ShopPopupCallback {
}
