package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.view.View;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.statistic.StatisticsUtil;

/**
 * Click handler for the pregnancy block. It reads context and url from the block when clicked, so
 * it picks up the current values.
 */
class L_HomepagePregnancyBlock$1 implements View.OnClickListener {
    final PregnancyBlock block;

    L_HomepagePregnancyBlock$1(PregnancyBlock block) {
        this.block = block;
    }

    public void onClick(View view) {
        MotherShopHomeController.getInstance(this.block.context).clickAdvertisement(this.block.url);
        // The page view is recorded after the advertisement click has been handed to the
        // controller.
        StatisticsUtil.addPV(this.block.context, "1000116");
    }
}
