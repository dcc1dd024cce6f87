package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.app.Activity;
import android.view.View;

class Y_SubOrderTipBlock$1 implements View.OnClickListener {
    final SubOrderTipBlock block;

    Y_SubOrderTipBlock$1(SubOrderTipBlock block) {
        this.block = block;
    }

    /**
     * Finishes the hosting activity. The block context must be an Activity.
     */
    @Override
    public void onClick(View view) {
        ((Activity)this.block.context).finish();
    }
}
