/*
 * Shows one group-buy product in a view: its image, name, struck-through market price, discount
 * price, a discount ratio, and a tap that opens the product's detail screen. The constructor looks
 * up the child views once. bindData then either hides the whole view or fills it through
 * bindProduct, which also replaces the click listener on every bind.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.PithyGroupBuyProductResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

import java.text.DecimalFormat;

public class HomeShopGroupBlock implements UiBlockContent {

    private final String TAG = "Y_HomeShopGroupBlock";

    Context context;

    private View view;

    private TextView nameView;

    private TextView discountView;

    private TextView oldPriceView;

    private TextView groupPriceView;

    private ImageView imageView;

    /**
     * The view must already contain the five child ids that initViews looks up. A missing one
     * leaves its field null, and bindProduct then throws when it writes to it.
     */
    public HomeShopGroupBlock(View view) {
        this.view = view;
        context = view.getContext();

        initViews();
    }

    private void initViews() {
        nameView = (TextView) view.findViewById(R.id.tv_goods_group_name);
        discountView = (TextView) view.findViewById(R.id.tv_discount);
        oldPriceView = (TextView) view.findViewById(R.id.tv_goods_prize_old);
        groupPriceView = (TextView) view.findViewById(R.id.tv_group_price);
        imageView = (ImageView) view.findViewById(R.id.iv_goods_group_icon);

    }

    @Override
    public <T> void bindData(T data) {
        // Null, or any type other than PithyGroupBuyProductResBean, hides the view and leaves the
        // previous texts and listener in place.
        if (data != null && data instanceof PithyGroupBuyProductResBean) {
            view.setVisibility(View.VISIBLE);
            PithyGroupBuyProductResBean b = (PithyGroupBuyProductResBean) data;

            bindProduct(b);

        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void bindProduct(final PithyGroupBuyProductResBean bean) {
        // The first SKU image is preferred. The small image URL is the fallback when the image
        // list is null or empty.
        if (bean.getSkuImages() != null && bean.getSkuImages().size() > 0) {
            BasicApplication.imageLoader.displayImage(bean.getSkuImages().get(0), imageView,
                    BasicApplication.options_img_default_100);
        } else {
            BasicApplication.imageLoader.displayImage(bean.getSmallImgUrl(), imageView,
                    BasicApplication.options_img_default_100);
        }
        nameView.setText(bean.getSkuName());
        oldPriceView.setText("￥" + bean.getMarketPrice());
        // The strike-through flag is ORed in, so the paint keeps the flags it already had.
        oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        groupPriceView.setText("￥" + bean.getDiscountPrice());

        try {
            // The discount is expressed out of 10. Example: discount 68 and market 80 give
            // 68*10/80 = 8.5. A null or non-numeric price throws; it is logged and the
            // discount text is cleared. A market price of 0 does not throw; it
            // divides to infinity.
            double d = Double.parseDouble(bean.getDiscountPrice()) * 10
                    / Double.parseDouble(bean.getMarketPrice());
            // The "0.0" pattern always prints one decimal, so a ratio of 9 prints "9.0" and 6.6667
            // prints "6.7" before the suffix is added.
            DecimalFormat df = new DecimalFormat("0.0");
            discountView.setText(df.format(d) + "折");
        } catch (Exception e) {
            discountView.setText("");
            LogUtil.debug(TAG, e.getMessage());
        }
        // The listener captures this bean, so each bind replaces the target of the previous one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shopId = bean.getTermCode();
                String prodId = bean.getSkuId();
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("prodId", prodId);
                // The extras use the literal keys "prodId" and "temnCode", spelled exactly as
                // shown. The receiving activity gets the values only under these same strings.
                intent.putExtra("temnCode", shopId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    private <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }

}
