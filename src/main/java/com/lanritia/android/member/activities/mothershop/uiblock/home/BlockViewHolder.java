/*
 * Holds the title text, icon and arrow views of one row, together with the Y_SuperValChangeBlock
 * that created the holder.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.widget.ImageView;
import android.widget.TextView;

class BlockViewHolder {
    TextView titleText;
    ImageView iconImage;
    ImageView arrowImage;
    final Y_SuperValChangeBlock block;

    BlockViewHolder(Y_SuperValChangeBlock y_superValChangeBlock) {
        block = y_superValChangeBlock;
    }
}
