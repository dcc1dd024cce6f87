package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;

class Y_SubOrderCrossborderTipBlock$1 implements View.OnClickListener {
    final CrossborderTipBlock block;

    Y_SubOrderCrossborderTipBlock$1(CrossborderTipBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE. This only hides the tip, without notifying the listener.
        this.block.root.setVisibility(8);
    }
}
