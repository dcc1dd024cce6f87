/*
 * Caches the views of one shop row, found once when ChangeShopListAdapter inflates the row and
 * stored as its tag, so reused rows skip findViewById.
 */
package com.lanritia.android.member.activities.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShopItemViewHolder {
    final ChangeShopListAdapter adapter;
    TextView nameView;
    TextView distanceView;
    TextView addressView;
    ImageView favouriteView;
    ImageView levelView;
    ImageView vipView;
    ImageView vipBadge;

    ShopItemViewHolder(ChangeShopListAdapter adapter) {
        this.adapter = adapter;
    }

}
