/*
 * On click, records a page-view statistic under "1000134", then has MotherShopHomeController open
 * beforeLectureUrl with currentThemeId appended. Both values are read at click time, so the
 * current theme is used.
 */
package com.lanritia.android.member.activities.mothershop;

import android.view.View;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;

class MotherShopHomeBeforeLectureClickListener implements View.OnClickListener {
    
    final MotherShopHomeActivityNew activity;

    MotherShopHomeBeforeLectureClickListener(MotherShopHomeActivityNew motherShopHomeActivityNew) {
        activity=motherShopHomeActivityNew;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtil.addPV(BasicApplication.getInstance(), "1000134");
        MotherShopHomeController.getInstance(activity.context).clickAdvertisement(MotherShopHomeActivityNew.beforeLectureUrl+activity.currentThemeId);
    }

}
