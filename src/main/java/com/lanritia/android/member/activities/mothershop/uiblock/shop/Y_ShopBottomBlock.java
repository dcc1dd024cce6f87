/*
 * Runs a shop's bottom bar with three links: product categories, shop coupons and shop details.
 * bindData stores the shop with its code and name and registers this object as the click listener
 * of all three links. onClick then builds a web page URL for the first two and opens it in
 * EventsDetailsActivity, or opens ShopDescActivity with the whole shop. A bar either wraps an
 * existing view or is inflated from its own layout for an Activity.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.shop.activities.ShopDescActivity;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;

public class Y_ShopBottomBlock implements View.OnClickListener, UiBlockContent {

    private static final String TAG = "Y_ShopBottomBlock";

    private final View view;

    private final Context context;

    /**
     * Kept whole for the detail screen, while shopCode and shopName are copied at bind time for
     * the URLs.
     */
    private Y_Shop shop;

    private String shopCode;

    private String shopName;

    private String note;

    private Activity activity;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Y_ShopBottomBlock(View view) {
        this.view = view;
        this.context = view.getContext();
    }

    public Y_ShopBottomBlock(Activity activity) {
        // Inflated with no parent, so the caller must add the view returned by getView to a layout
        // itself.
        this.view = activity.getLayoutInflater().inflate(R.layout.mothershop_shop_buttom, null);
        this.context = activity;
    }

    @Override
    public <T> void bindData(T data) {
        if (data != null && data instanceof Y_Shop) {
            this.shop = (Y_Shop) data;
            shopCode = shop.getCode();
            shopName = shop.getName();
            view.setVisibility(View.VISIBLE);
            // Listeners are set only on a successful bind, so the links of a bar that was never
            // bound do nothing.
            view.findViewById(R.id.tv_goods_category).setOnClickListener(this);
            view.findViewById(R.id.tv_shop_detail).setOnClickListener(this);
            view.findViewById(R.id.tv_shop_coupon).setOnClickListener(this);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_goods_category:
            Intent goodsIntent = new Intent(context, EventsDetailsActivity.class);
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(BasicApplication.getInstance().getHttpUrl());
            urlBuilder.append("/html5/o2o/terminal3.2/products_list_v4.1.html");
            urlBuilder.append("?auth=0");
            urlBuilder.append("&temnCode=");
            // The code is appended as it is; only the shop name is URI-encoded.
            urlBuilder.append(shopCode);
            urlBuilder.append("&termName=");
            urlBuilder.append(Uri.encode(shopName));
            goodsIntent.putExtra("url", urlBuilder.toString());
            context.startActivity(goodsIntent);
            break;
        case R.id.tv_shop_coupon:
            // The static refreshing flag on ShopHomeActivity is raised before the coupon page
            // opens.
            ShopHomeActivity.refreshing = true;
            Intent intentCoup = new Intent(context, EventsDetailsActivity.class);
            StringBuilder sb = new StringBuilder();
            sb.append(BasicApplication.getInstance().getHttpUrl());
            // The shop code goes after "#", in the URL fragment rather than the query string. It
            // is also passed separately as an extra.
            sb.append("/html5/o2o/youhuijuan4.1/shopTicketList.html").append("#termCode=").append(shopCode);
            String couponUrl = sb.toString();
            intentCoup.putExtra("url", couponUrl);
            intentCoup.putExtra("ShopHomeActivity_ShopCode", shopCode);
            context.startActivity(intentCoup);

            break;
        case R.id.tv_shop_detail:
            // Nothing happens when the bar is hosted by ShopDescActivity itself.
            if (!(context instanceof ShopDescActivity)) {
                if (shop != null && !TextUtils.isEmpty(shop.getCode())) {
                    // The whole shop is passed under the key "shopBean". A null shop or an empty
                    // code shows a toast instead.
                    context.startActivity(new Intent(context, ShopDescActivity.class).putExtra("shopBean", shop));

                } else {
                    ToastUtil.showShortToast("门店编码不能为空");
                }
            }
            break;
        default:
            break;
        }
    }
}
