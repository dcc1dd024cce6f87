/*
 * Holds the views of one cart product row, so ShopCarAdapter.getChildView looks them up once,
 * stores the holder as the row's tag and rebinds recycled rows from it.
 */
package com.lanritia.android.member.activities.mothershop;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProductViewHolder {

    final ShopCarAdapter adapter;

    /* 选中 */
    CheckBox checkBox;
    /* 商品图片 */
    ImageView icon;
    /* 活动时间 */
    TextView timeText;
    /* 商品名称 */
    TextView nameText;
    /* 价格 */
    TextView priceText;
    /* 建议价格 */
    TextView suggestPriceText;
    /* 格式 */
    TextView infoText;
    /* 数量 */
    LinearLayout numContent;
    /**
     * Shows the buy amount, except that a reached purchase limit overwrites it with the limit.
     */
    TextView countText;
    /* 减号 */
    ImageView minusButton;
    /* 加号 */
    ImageView plusButton;
    /* 删除标志 */
    ImageView deleteButton;
    TextView stockText;
    TextView moreButton;

    ProductViewHolder(ShopCarAdapter adapter) {
        this.adapter = adapter;
    }
}
