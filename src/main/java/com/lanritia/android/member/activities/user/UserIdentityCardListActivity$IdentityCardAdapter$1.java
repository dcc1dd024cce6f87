package com.lanritia.android.member.activities.user;

import android.view.View;

import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;

class UserIdentityCardListActivity$IdentityCardAdapter$1 implements View.OnClickListener {
    final IdentityCardAdapter adapter;
    final IdentityCardResBean bean;

    UserIdentityCardListActivity$IdentityCardAdapter$1(IdentityCardAdapter adapter, IdentityCardResBean bean) {
        super();
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v)
    {
        // Stores the row's id for setDefaultTask to read. The task runs at once, with no
        // confirmation step, unlike delete.
        adapter.activity.defaultId = bean.getId();
        adapter.activity.taskPool.execute(adapter.activity.setDefaultTask);
    }
}
