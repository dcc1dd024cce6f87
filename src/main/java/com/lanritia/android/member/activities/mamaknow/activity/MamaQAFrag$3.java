package com.lanritia.android.member.activities.mamaknow.activity;

import android.view.View;

import com.lanritia.android.member.activities.mamaknow.uiblock.PullListController;

/**
 * Scrolls the visible list to the top. While the third tab is chosen, currentBlock is still the
 * last list tab.
 */
class MamaQAFrag$3 implements View.OnClickListener {
    final MamaQAFrag frag;

    MamaQAFrag$3(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {

        if (frag.currentBlock != null)
            PullListController.scrollToTop(frag.currentBlock
                    .getListView());
    }
}
