package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.user.UserIdentityCardListActivity;

class Y_SubOrderIdCardBlock$2 implements View.OnClickListener {
    final IdCardBlock block;

    Y_SubOrderIdCardBlock$2(IdCardBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        // Opens the card list for a result under request code 1005, distinct from the add screen's
        // 1004. ENTRANCE_STR is passed as the int 1.
        Intent intent = new Intent(this.block.context, UserIdentityCardListActivity.class);
        intent.putExtra("ENTRANCE_STR", 1);
        ((Activity)this.block.context).startActivityForResult(intent, 1005);
    }
}
