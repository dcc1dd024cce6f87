/*
 * Holds a brand grid cell's icon view, kept as the cell's tag for reuse.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.widget.ImageView;

class BrandItemHolder {
    final HomeBrandAdapter owner;
    ImageView icon;

    BrandItemHolder(HomeBrandAdapter owner) {
        this.owner = owner;
    }
}
