package com.lanritia.android.member.activities.user;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;

class UserIdentityCardListActivity$IdentityCardAdapter$4 implements View.OnClickListener {
    final IdentityCardAdapter adapter;
    final IdentityCardResBean bean;

    UserIdentityCardListActivity$IdentityCardAdapter$4(IdentityCardAdapter adapter, IdentityCardResBean bean) {
        super();
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v)
    {
        // -1 is RESULT_OK. The chosen card goes back to the caller under the key
        // "IdentityCardResBean", and then the list closes.
        adapter.activity.setResult(-1, (new Intent()).putExtra("IdentityCardResBean", bean));
        adapter.activity.finish();
    }
}
