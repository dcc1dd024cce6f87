package com.lanritia.android.member.activities.user;

import android.view.View;

import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;

class UserIdentityCardListActivity$IdentityCardAdapter$2 implements View.OnClickListener {
    final IdentityCardAdapter adapter;
    final IdentityCardResBean bean;

    UserIdentityCardListActivity$IdentityCardAdapter$2(IdentityCardAdapter adapter, IdentityCardResBean bean) {
        super();
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v)
    {
        // The id is stored before the dialog opens, so this row is deleted only if the user
        // confirms.
        adapter.activity.deleteId = bean.getId();
        adapter.activity.showDeleteConfirm(bean);
    }
}
