package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.view.View;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.netbean.bean.FixationsBean;

/**
 * 首页导航项的点击：打开该项的链接
 */
class Y_TopBarBlock$1 implements View.OnClickListener {
    final NavBlock block;
    final FixationsBean bean;

    Y_TopBarBlock$1(NavBlock block, FixationsBean bean) {
        this.block = block;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        MotherShopHomeController.getInstance(block.context).clickAdvertisement(bean.getLinkUrl());
    }
}
