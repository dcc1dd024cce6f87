/*
 * Shows a shop's product grid with a "more" link, or stays hidden when there are too few products.
 * bindData hides the view first and records the first product id. It shows a two-column grid only
 * when at least two products remain after the list is trimmed to an even count. The shop id and
 * name used by the "more" link come from setShopInfo and are read when the link is tapped, and
 * isEmpty reports whether the last bind showed nothing.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.adapter.ShopGoodsGridViewAdapter;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.List;

public class ShopProductListBlock implements UiBlockContent {

    private static final String TAG = "Y_ShopShopGoodsBlock";

    private final View view;

    Context context;

    /**
     * Starts false, so isEmpty returns false until bindData has run.
     */
    private boolean empty = false;

    String shopId;

    String shopName;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public ShopProductListBlock(View view) {
        this.view = view;
        this.context = view.getContext();
    }

    @Override
    public <T> void bindData(T data) {

        // Hidden up front, so every early exit below leaves the block hidden.
        view.setVisibility(View.GONE);
        if (data != null && data instanceof List) {
            List<Y_Product> list = ((List<Y_Product>) data);
            if (list != null && !list.isEmpty()) {
                // The first product's id is stored under a key ending in the current user's bid.
                // This happens even when the list is too short to show.
                SharedPrefsUtils.putDebugString("product_id" + UserInfo.getInstance(context).getBid(),
                        list.get(0).getId(), context);

                // A single product counts as empty, and the block stays hidden.
                if (list.size() < 2) {
                    empty = true;
                    return;
                }
                empty = false;
                view.setVisibility(View.VISIBLE);

                // 两列网格，去掉落单的最后一项
                if (list.size() % 2 == 1) {
                    // This removes the item from the caller's list itself: five products become
                    // four, both here and for whoever passed the list in.
                    list.remove(list.size() - 1);
                }
                ShopGoodsGridViewAdapter adapter = new ShopGoodsGridViewAdapter(context, list, 2);

                ((GridView) view.findViewWithTag("gv_good_buy")).setAdapter(adapter);

                TextView moreTv = (TextView) view.findViewWithTag("ShopGoodsTitleTv");
                moreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // shopId and shopName are read at tap time, so setShopInfo may be called
                        // before or after bindData. Only the name is URI-encoded.
                        String url = BasicApplication.getInstance().getHttpUrl()
                                + "/html5/o2o/terminal/products_list.html?code="
                                + shopId + "&auth=0&termName=" + Uri.encode(shopName);
                        Intent intent = new Intent(context, EventsDetailsActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });

            } else {
                empty = true;
            }
        } else {
            empty = true;
        }

    }

    @Override
    public View getView() {
        return null;
    }

    public void setShopInfo(String id, String name) {
        this.setShopId(id);
        this.setShopName(name);
    }

    /**
     * True after a bind with null, a non-list, an empty list or a single product; false after one
     * with two or more products.
     */
    public boolean isEmpty() {
        return empty;
    }
}
