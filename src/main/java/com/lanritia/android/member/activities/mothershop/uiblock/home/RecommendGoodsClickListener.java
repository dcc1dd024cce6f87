/*
 * Click handler for a recommended-goods item view: it logs a page view with the block's context,
 * then hands the String tag stored on that item view to
 * MotherShopHomeController.clickAdvertisement.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.view.View;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.statistic.StatisticsUtil;

class RecommendGoodsClickListener implements View.OnClickListener {
    final RecommendGoodsBlock block;
    final View itemView;

    RecommendGoodsClickListener(RecommendGoodsBlock block, View view) {
        this.block = block;
        this.itemView = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        StatisticsUtil.addPV(this.block.context, "1000118");
        MotherShopHomeController.getInstance(this.block.context).clickAdvertisement((String) this.itemView.getTag());
    }
}
