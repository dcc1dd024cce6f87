package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;

class Y_SubOrderGoodsBlock$ExpandableAdapter$1 implements View.OnClickListener {
    final ShopExpandableAdapter adapter;

    Y_SubOrderGoodsBlock$ExpandableAdapter$1(ShopExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Reaches the outer block's listener through the adapter. Without a listener the click
        // does nothing.
        if (this.adapter.block.listener != null) {
            this.adapter.block.listener.onItemAction(1);
        }
    }
}
