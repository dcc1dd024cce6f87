package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;

class Y_SubOrderTipBlock$3 implements View.OnClickListener {
    final SubOrderTipBlock block;

    Y_SubOrderTipBlock$3(SubOrderTipBlock block) {
        this.block = block;
    }

    /**
     * Empty handler. Clicks on this view have no effect.
     */
    @Override
    public void onClick(View view) {
    }
}
