/*
 * Caches the child views of one cart row so that ShopCarAdapter.getView looks them up only once
 * per inflated row. The holder is stored as the row's tag and reused when the row is recycled, and
 * it also keeps the owning ShopCarListViewBlock.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ShopCarViewHolder {
    ImageView goodsImage;
    TextView goodsTitle;
    TextView goodsPrice;
    TextView goodsOriginalPrice;
    TextView goodsCountText;
    ImageView addImage;
    ImageView subtractImage;
    ImageButton deleteButton;
    TextView shopNameText;
    TextView shopCountText;
    TextView shopTotalText;
    TextView separatorBg;
    TextView deliveryText;
    View topLineBg;
    View topLine;
    View dashLine;
    View dashLineLast;
    View shopDivider;
    final ShopCarListViewBlock block;

    ShopCarViewHolder(ShopCarListViewBlock shopCarListViewBlock) {
        block = shopCarListViewBlock;
    }
}
