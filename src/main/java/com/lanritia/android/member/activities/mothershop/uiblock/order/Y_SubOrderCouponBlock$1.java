package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;

class Y_SubOrderCouponBlock$1 implements View.OnClickListener {
    final SubOrderCouponBlock block;

    Y_SubOrderCouponBlock$1(SubOrderCouponBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored unless showTip is set. Only then is onSelect called.
        if (this.block.showTip) {
            this.block.listener.onSelect();
        }
    }
}
