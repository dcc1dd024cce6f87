package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.view.View;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;

/**
 * 杂志区块的点击：打开最新一期杂志的链接
 */
class T_MotherShopHomeMagazineBlock$1 implements View.OnClickListener {
    final MagazineBlock block;

    T_MotherShopHomeMagazineBlock$1(MagazineBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View v) {
        MotherShopHomeController.getInstance(v.getContext()).clickAdvertisement(block.url);
    }
}
