/*
 * Builds the shop header from a Y_Shop: level badge, flagship marks, name, avatar, a rating
 * sub-block and the member-card button. Tapping the button starts an ApplyCardTask, which reads
 * the package-private cardButton field to show the outcome, so bindData must set that field before
 * any tap. The rating part is handed to a new ShopRatingBlock over the info_bottom child on each
 * bind.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.mothershop.util.MotherShopUtil;
import com.lanritia.android.member.domain.card.ApplyMembspCardReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

/**
 * 店铺信息头
 */
public class ShopInfoHeadBlock implements UiBlockContent {

    /**
     * A shop counts as flagship only when its flag string equals exactly "1".
     */
    private static final String FLAGSHIP_FLAG = "1"; // 是否为品牌旗舰店

    private static final String TAG = "Y_ShopInfoHeadBlock";

    private final View view;

    final Context context;

    private ShopRatingBlock infoBlock;

    /**
     * Package-private so ApplyCardTask can update it after the request. It stays null until the
     * first successful bind.
     */
    Button cardButton;

    public ShopInfoHeadBlock(View view) {
        this.view = view;
        context = view.getContext();

    }

    @Override
    public <T> void bindData(T data) {
        if (data != null && data instanceof Y_Shop) {
            view.setVisibility(View.VISIBLE);
            Y_Shop shop = (Y_Shop) data;
            if (shop != null) {
                ImageView shopVIPView = (ImageView) view.findViewById(R.id.iv_shopvip);
                // An empty level leaves the badge image unchanged; the badge's visibility is
                // decided just below.
                if (!TextUtils.isEmpty(shop.getLevel())) {
                    shopVIPView.setImageResource(MotherShopUtil.getVipBadgeRes(shop.getLevel()));
                }
                ImageView shopIconView = (ImageView) view.findViewById(R.id.iv_shop_icon);
                ImageView vipShopIcon = (ImageView) view.findViewById(R.id.iv_vipshop_icon);
                // For a flagship shop, only the badge is made visible and the other VIP icon keeps
                // its current visibility. For any other shop, both are hidden.
                if (!TextUtils.isEmpty(shop.getIsFlagship()) && shop.getIsFlagship().equals(FLAGSHIP_FLAG)) {
                    shopVIPView.setVisibility(View.VISIBLE);
                } else {
                    vipShopIcon.setVisibility(View.GONE);
                    shopVIPView.setVisibility(View.GONE);
                }

                cardButton = (Button) view.findViewById(R.id.btn_get_card);

                // This must stay before the setClickable calls below. setOnClickListener makes a
                // view clickable, so setClickable(false) only holds if it comes afterwards.
                cardButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ApplyMembspCardReq req = new ApplyMembspCardReq();
                        // The request carries the shop's e-card id and its code, taken from the
                        // shop captured at this bind.
                        req.setCardId(shop.getEcardId());
                        req.setTemnCode(shop.getCode());
                        new ApplyCardTask(ShopInfoHeadBlock.this, context).execute(req);

                    }
                });
                // A fresh ShopRatingBlock is created on every bind and filled from the same shop.
                infoBlock = new ShopRatingBlock(view.findViewById(R.id.info_bottom));
                TextView shopNameView = (TextView) view.findViewById(R.id.tv_shop_name);
                shopNameView.setText(shop.getName());
                infoBlock.bindData(shop);
                // An applied-card value of "1", in any letter case, shows the received background
                // and disables taps. Anything else, including empty, restores the not-received
                // state.
                if (!TextUtils.isEmpty(shop.getAppliedCard())
                        && shop.getAppliedCard().equalsIgnoreCase("1")) {
                    cardButton.setBackgroundResource(R.drawable.received_vipcard);
                    cardButton.setClickable(false);
                } else {
                    cardButton.setBackgroundResource(R.drawable.no_received_vipcard);
                    cardButton.setClickable(true);
                }
                // 商家头像
                String imageUrl = shop.getImgurl();
                if (TextUtils.isEmpty(imageUrl)) {
                    shopIconView.setImageResource(R.drawable.mothershop_shop_def);
                } else {
                    // Loader failures are logged and do not stop the rest of the bind; the icon is
                    // made visible either way.
                    try {
                        BasicApplication.imageLoader.displayImage(imageUrl, shopIconView,
                                BasicApplication.options_img_default_100);
                    } catch (Exception e) {
                        LogUtil.error(TAG, e.toString());
                    }
                }
                shopIconView.setVisibility(View.VISIBLE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    private <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }

}
