package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;

class Y_SubOrderTipBlock$2 implements View.OnClickListener {
    final SubOrderTipBlock block;

    Y_SubOrderTipBlock$2(SubOrderTipBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        // Hides the tip view only. 8 is View.GONE.
        this.block.view.setVisibility(8);
    }
}
