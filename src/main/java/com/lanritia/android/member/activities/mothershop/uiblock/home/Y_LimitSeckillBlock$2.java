package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.view.View;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.global.BasicApplication;

class Y_LimitSeckillBlock$2 implements android.view.View.OnClickListener {
    final FlashSaleBlock block;

    Y_LimitSeckillBlock$2(FlashSaleBlock limitSeckillBlock) {
        this.block = limitSeckillBlock;
    }

    @Override
    public void onClick(View v) {
        // The path from getMsH5Url() is appended to getBaseUrl() by plain string concatenation, so
        // exactly one side must supply the separating slash.
        MotherShopHomeController.getInstance((Context) this.block.context).clickAdvertisement(BasicApplication.getInstance().getHttpUrl() + this.block.listRes.getMsH5Url());
    }
}
