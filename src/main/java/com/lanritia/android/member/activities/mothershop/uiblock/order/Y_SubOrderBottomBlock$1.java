package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;

class Y_SubOrderBottomBlock$1 implements View.OnClickListener {
    final SubmitOrderBottomBlock block;

    Y_SubOrderBottomBlock$1(SubmitOrderBottomBlock block) {
        this.block = block;
    }

    /**
     * Forwards every click to the block listener's onSubmit. The listener must be set.
     */
    @Override
    public void onClick(View view) {
        this.block.listener.onSubmit();
    }
}
