package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.user.UserIdentityCardAddActivity;

class Y_SubOrderIdCardBlock$1 implements View.OnClickListener {
    final IdCardBlock block;

    Y_SubOrderIdCardBlock$1(IdCardBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        // Opens the add-card screen for a result under request code 1004. The block context must
        // be an Activity for the cast to succeed.
        Intent intent = new Intent(this.block.context, UserIdentityCardAddActivity.class);
        ((Activity)this.block.context).startActivityForResult(intent, 1004);
    }
}
