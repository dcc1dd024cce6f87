package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;

class Y_SubOrderCrossborderTipBlock$3 implements View.OnClickListener {
    final CrossborderTipBlock block;

    Y_SubOrderCrossborderTipBlock$3(CrossborderTipBlock block) {
        this.block = block;
    }

    /**
     * Empty handler. A click here neither hides the tip nor notifies anyone.
     */
    @Override
    public void onClick(View view) {
    }
}
