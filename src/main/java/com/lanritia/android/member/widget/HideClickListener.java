package com.lanritia.android.member.widget;

import android.view.View;

/**
 * Hides the soft keyboard of its layout whenever the layout is tapped.
 */
class HideClickListener implements View.OnClickListener {
    /**
     * The parent.
     */
    final HideLinearLayout hideLayout;

    /**
     * @param hideLayout the layout whose soft keyboard is hidden on click
     */
    HideClickListener(HideLinearLayout hideLayout) {
        super();
        this.hideLayout = hideLayout;
    }

    @Override
    public void onClick(View v) {
        this.hideLayout.hide();
    }
}
