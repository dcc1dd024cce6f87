package com.lanritia.android.member.activities.mamaknow.uiblock;

/**
 * 列表项的输入区占位，当前不持有任何控件
 */
public class ShopInputHolder {
}
