/*
 * Fills one product tile of a shop, or turns it into a placeholder when there is no product.
 * bindData either shows the product image and two prices with a tap that opens the goods detail
 * screen, or shows a placeholder image and empty prices with a tap that only shows a toast.
 * Visibility is never changed, so the tile stays on screen in both cases.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.PithyGroupBuyProductResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.shop.activities.GoodsDetailActivity;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;

public class ShopGoodsBlock implements UiBlockContent {
    private final String TAG = "Y_ShopGoodsBlock";

    Context context;

    private View view;

    private ImageView image;

    private TextView priceView;

    private TextView oldPriceView;

    /**
     * The three child views are looked up once here, so they must exist in the view passed in.
     */
    public ShopGoodsBlock(View view) {
        this.view = view;
        context = view.getContext();
        initViews();
    }

    private void initViews() {
        image = findView(R.id.iv_goods_icon);
        priceView = findView(R.id.tv_goods_price);
        oldPriceView = findView(R.id.tv_goods_prize_old);

    }

    /**
     * The generic return type lets callers assign without a cast. The cast is unchecked, so a
     * wrong view type fails with ClassCastException at the assignment.
     */
    private <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }

    @Override
    public <T> void bindData(T data) {
        if (data != null && data instanceof PithyGroupBuyProductResBean) {
            final PithyGroupBuyProductResBean goods = (PithyGroupBuyProductResBean) data;
            // The first SKU image wins. The small image URL is used when the list is null or
            // empty.
            if (goods.getSkuImages() != null && goods.getSkuImages().size() > 0) {
                BasicApplication.imageLoader.displayImage(goods.getSkuImages().get(0), image,
                        BasicApplication.options_img_default_100);
            } else {
                BasicApplication.imageLoader.displayImage(goods.getSmallImgUrl(), image,
                        BasicApplication.options_img_default_100);
            }
            oldPriceView.setText("￥" + goods.getMarketPrice());
            // Sets the paint flags to the strike-through flag alone, replacing any flags the paint
            // had before.
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceView.setText("￥" + goods.getDiscountPrice());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    String shopId = goods.getTermCode();
                    String prodId = goods.getSkuId();
                    // Unlike the group-buy tile, this one also passes the product URL. All three
                    // values go under the detail activity's own key constants.
                    String prodUrl = goods.getProdUrl();

                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra(GoodsDetailActivity.KEY_ORDER_PROD_ID, prodId);
                    intent.putExtra(GoodsDetailActivity.KEY_ORDER_SHOP_ID, shopId);
                    intent.putExtra(GoodsDetailActivity.KEY_ORDER_PROD_URL, prodUrl);
                    context.startActivity(intent);
                }
            });
        } else {
            // Null or any other data type clears the tile and replaces the listener, so a reused
            // tile no longer opens the product it showed before.
            image.setImageResource(R.drawable.shop_no_goods);
            oldPriceView.setText("");
            priceView.setText("");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showImageToast(context, R.drawable.mama_shell_icon, "商家尚未上传商品");
                }
            });

        }

    }

    @Override
    public View getView() {
        return view;
    }

}
