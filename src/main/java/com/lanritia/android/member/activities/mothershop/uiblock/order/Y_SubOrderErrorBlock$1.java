package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;

import com.lanritia.android.member.activities.mothershop.SubmitOrderActivityNew;

class Y_SubOrderErrorBlock$1 implements View.OnClickListener {
    final SubOrderErrorBlock block;

    Y_SubOrderErrorBlock$1(SubOrderErrorBlock block) {
        this.block = block;
    }

    /**
     * The block context is cast to SubmitOrderActivityNew, so the block must live in that
     * activity. A click finishes it.
     */
    @Override
    public void onClick(View view) {
        ((SubmitOrderActivityNew)this.block.context).finish();
    }
}
