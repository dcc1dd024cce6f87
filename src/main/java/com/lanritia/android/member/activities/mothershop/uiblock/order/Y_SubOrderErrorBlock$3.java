package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.view.View;

class Y_SubOrderErrorBlock$3 implements View.OnClickListener {
    final SubOrderErrorBlock block;

    Y_SubOrderErrorBlock$3(SubOrderErrorBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        // Every path hides the view. Only type 1 without cancelOnly also reports onErrorAction(1),
        // and only when a listener is set.
        if (this.block.type == 1) {
            if (this.block.cancelOnly) {
                this.block.view.setVisibility(8);
            } else {
                this.block.view.setVisibility(8);
                if (this.block.listener != null) {
                    this.block.listener.onItemAction(1);
                }
            }
        } else {
            this.block.view.setVisibility(8);
        }
    }
}
