package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the topic classification page.
 */
class MamaQAFrag$5 implements View.OnClickListener {
    final MamaQAFrag frag;

    MamaQAFrag$5(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.startActivity(new Intent(frag.activity,
                MamaKnowTopicClassifyActivity.class));
    }
}
