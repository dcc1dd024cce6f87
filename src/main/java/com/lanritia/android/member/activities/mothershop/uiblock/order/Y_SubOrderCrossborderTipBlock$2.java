package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;

class Y_SubOrderCrossborderTipBlock$2 implements View.OnClickListener {
    final CrossborderTipBlock block;

    Y_SubOrderCrossborderTipBlock$2(CrossborderTipBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        // The listener is told before the tip root is hidden. 8 is View.GONE.
        this.block.listener.onContinue();
        this.block.root.setVisibility(8);
    }
}
