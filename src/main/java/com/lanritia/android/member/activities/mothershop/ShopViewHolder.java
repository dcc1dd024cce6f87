/*
 * Holds the views of one shop header row, so ShopCarAdapter.getGroupView can reuse them from the
 * row's tag.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class ShopViewHolder {
    // 全选
    CheckBox shopCheckBox;
    // 商店名称
    TextView shopNameText;
    TextView deliveryText;
    // 优惠券
    TextView couponText;

    View divider;

    ShopViewHolder(ShopCarAdapter adapter) {
        this.adapter = adapter;
    }

    final ShopCarAdapter adapter;
}
