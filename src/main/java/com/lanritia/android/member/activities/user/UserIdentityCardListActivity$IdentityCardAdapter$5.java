package com.lanritia.android.member.activities.user;

import android.view.View;

/**
 * Like the third listener, it takes clicks with no action and holds no row.
 */
class UserIdentityCardListActivity$IdentityCardAdapter$5 implements View.OnClickListener {
    final IdentityCardAdapter adapter;

    UserIdentityCardListActivity$IdentityCardAdapter$5(IdentityCardAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
    }
}
