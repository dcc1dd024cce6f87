package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon, points and sold-out views of one exchange item, together with its block.
 */
class SuperValItemHolder {
    ImageView iconView;
    TextView pointsView;
    ImageView soldOutView;
    final Y_SuperValChangeBlock block;

    SuperValItemHolder(Y_SuperValChangeBlock block) {
        this.block = block;
    }
}
