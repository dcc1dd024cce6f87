package com.lanritia.android.member.activities.user;

import android.view.View;

/**
 * Consumes clicks without doing anything and keeps no row data.
 */
class UserIdentityCardListActivity$IdentityCardAdapter$3 implements View.OnClickListener {
    final IdentityCardAdapter adapter;

    UserIdentityCardListActivity$IdentityCardAdapter$3(IdentityCardAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
    }
}
