/*
 * Shows one recommended product cell from a TemnProdResBean: image, two prices and a tap target. A
 * bean without a product id is drawn as an empty placeholder whose tap opens the nearby-shop list.
 * Any other bean's tap opens the product detail, built from the bean and the current source.
 * Callers set source before bindData, because the Y_Product is created during binding.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.MDLnchIntent;

/**
 * 推荐商品 模块
 */
public class HomeGoodsBlock implements UiBlockContent {

    private final String TAG = "Y_HomeShopGoodsBlock";
    private View view;
    Context context;
    private ImageView imageView;
    private TextView priceView;
    private TextView oldPriceView;
    /**
     * Passed to Y_Product.createFromBean; HomeShopBlock sets it to the shop's term code.
     */
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Lets the parent block hide the cell directly, without binding data.
     */
    public void setVisibility(int visibility){
        view.setVisibility(visibility);
    }

    public HomeGoodsBlock(View view) {
        this.view = view;
        this.context = view.getContext();
        bindViews();
    }

    private void bindViews() {
        imageView = findView(R.id.iv_goods_icon);
        priceView = findView(R.id.tv_goods_price);
        oldPriceView = findView(R.id.tv_goods_prize_old);
    }

    @Override
    public <T> void bindData(T data) {

        // Anything other than a TemnProdResBean, null included, hides the cell.
        if(data!=null && data instanceof TemnProdResBean){
            view.setVisibility(View.VISIBLE);
            TemnProdResBean bean = (TemnProdResBean) data;
            //如果商品id为空，显示图片为没有的样子
            if(TextUtils.isEmpty(bean.getProdId())){
                // The placeholder shows the no-goods image and clears both prices.
                imageView.setImageResource(R.drawable.shop_no_goods);
                oldPriceView.setText("");
                priceView.setText("");
                //去附近门店
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MDLnchIntent.gotoMotherShopNearbyTermnList(context);
                    }
                });
            }else{
                BasicApplication.imageLoader.displayImage(bean.getImgUrl(), imageView, BasicApplication.options_img_default_100);
                // oldPriceView shows getPrice struck through and priceView shows getSuggestPrice.
                // When the two are equal the struck one becomes INVISIBLE, which keeps its space
                // in the layout; for example, 99 and 99 show only "￥99".
                oldPriceView.setText("￥" + bean.getPrice());
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                priceView.setText("￥" + bean.getSuggestPrice());
                if(bean.getPrice() == bean.getSuggestPrice()){
                    oldPriceView.setVisibility(View.INVISIBLE);
                }else{
                    oldPriceView.setVisibility(View.VISIBLE);
                }
                //跳转到商品详情
                final Y_Product product = Y_Product.createFromBean(bean, source);
                // The product was built at bind time with the source current then, so a later
                // setSource does not change what this listener opens.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MDLnchIntent.gotoMotherShopDetailProduct(context, product);
                    }
                });
            }

        }else{
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the same display as the bean branch but from a ready Y_Product. null hides the cell,
     * and a click passes the product itself.
     */
    private void bindProduct(Y_Product product) {

        if(product== null ){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
            BasicApplication.imageLoader.displayImage(product.getImgUrl(), imageView, BasicApplication.options_img_default_100);
            oldPriceView.setText("￥" + product.getPrice());
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceView.setText("￥" + product.getSuggestPrice());
            if(product.getPrice() == product.getSuggestPrice()){
                oldPriceView.setVisibility(View.INVISIBLE);
            }else{
                oldPriceView.setVisibility(View.VISIBLE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MDLnchIntent.gotoMotherShopDetailProduct(context, product);
                }
            });
        }

    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Because the cast is unchecked, a wrong view type fails at the line that assigns it.
     */
    private <T extends View> T findView(int id) {
        return (T)view.findViewById(id);
    }

}
