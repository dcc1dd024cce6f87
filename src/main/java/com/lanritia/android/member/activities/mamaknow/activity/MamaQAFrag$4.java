package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.statistic.StatisticsUtil;

/**
 * Records the page view before opening search.
 */
class MamaQAFrag$4 implements View.OnClickListener {
    final MamaQAFrag frag;

    MamaQAFrag$4(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
    	StatisticsUtil.addPV(frag.activity,"1180101");
        frag.startActivity(new Intent(frag.activity,
                KnowSearchActivity.class));
    }
}
