/*
 * Shows a shop's header: its name, the flagship and level icons, and a call button. The rating
 * part is handed to a Y_ProductShopInfo bound to the i_info_bottom sub-view. update hides the
 * block for anything but a Y_Shop.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.mothershop.util.O2OLogicUtil;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.ToastUtil;

public class Y_ProductShopInfoBlock implements Y_UIBlock {

    private final Context mContext;
    private final View container;

    /**
     * 店铺评分信息的uiblock
     */
    private Y_ProductShopInfo bottomBlock;

    public Y_ProductShopInfoBlock(View view) {
        this.container = view;
        mContext = container.getContext();
    }

    @Override
    public <T> void update(T t) {
        if (t == null || !(t instanceof Y_Shop)) {
            container.setVisibility(View.GONE);
        } else {
            final Y_Shop shop = (Y_Shop) t;
            // A new rating block is created on each update and is given the same shop at once.
            bottomBlock = new Y_ProductShopInfo(container.findViewById(R.id.i_info_bottom));
            bottomBlock.update(shop);

            container.setVisibility(View.VISIBLE);
            TextView tv_shopName = (TextView) container.findViewById(R.id.tv_shop_name);     // 店铺名称
            ImageView shop_vip = (ImageView) container.findViewById(R.id.iv_shopvip);       // 店铺级别   VIP
            // The level icon is replaced only when the level is non-empty; otherwise the image
            // from the layout stays.
            if (!TextUtils.isEmpty(shop.getLevel()))
                shop_vip.setImageResource(O2OLogicUtil.getShopLevelIcon(shop.getLevel()));
            ImageView iv_vipshop_icon = (ImageView) container.findViewById(R.id.iv_vipshop_icon);
            // Only an isFlagship value of exactly "1" keeps the level icon visible; any other
            // value, including empty or null, hides both icons.
            if (TextUtils.isEmpty(shop.getIsFlagship()) || !shop.getIsFlagship().equals("1")) {
                iv_vipshop_icon.setVisibility(View.GONE);
                shop_vip.setVisibility(View.GONE);
            } else {
                shop_vip.setVisibility(View.VISIBLE);
            }
            TextView tv_goshop = (TextView) container.findViewById(R.id.tv_goshop);       // 拨打店铺电话
            tv_goshop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtil.addPV(mContext, "020305");
                    // The phone number is read when the button is clicked, and an empty or null
                    // number shows a toast instead of opening the dialer.
                    if (TextUtils.isEmpty(shop.getPhone())) {
                        ToastUtil.showLongToast("联系电话为空");
                    } else {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.getPhone()));
                        mContext.startActivity(intent);
                    }
                }
            });
            tv_shopName.setText(shop.getName());
        }
    }

    @Override
    public View getContentView() {
        return this.container;
    }
}
