package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;

class Y_SubOrderErrorBlock$2 implements View.OnClickListener {
    final SubOrderErrorBlock block;

    Y_SubOrderErrorBlock$2(SubOrderErrorBlock block) {
        this.block = block;
    }

    /**
     * Empty handler. A click here changes nothing.
     */
    @Override
    public void onClick(View view) {
    }
}
