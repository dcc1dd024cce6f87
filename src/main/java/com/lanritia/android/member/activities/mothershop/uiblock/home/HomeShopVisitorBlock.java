/*
 * Lists up to three recently visited shops inside a container. Each shop is an inflated card with
 * a shop header that shows distance and a three-product row. bindData first removes the cards it
 * added last time, tracked in shopViews, so rebinding does not stack cards. The container stays
 * hidden unless the data is a non-empty list.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.NearbyTermnBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐访问过的专柜 模块
 */
public class HomeShopVisitorBlock implements UiBlockContent {

    private static final String VISITOR_TAG = "Y_HomeRecommendShopVisitorBlock";
    private final LinearLayout container;
    private Context context;
    private final List<View> shopViews = new ArrayList<>();

    public HomeShopVisitorBlock(LinearLayout container) {
        this.container = container;
        this.context = container.getContext();
    }

    @Override
    public <T> void bindData(T data) {

        for (View v : shopViews) {
            container.removeView(v);
        }
        shopViews.clear();
        container.setVisibility(View.GONE);
        if(data != null && data instanceof  List){
            container.setVisibility(View.VISIBLE);
            // The cast is unchecked, so the elements must be NearbyTermnBean, or the loop in
            // bindShops fails with ClassCastException.
            List<NearbyTermnBean> list = (List<NearbyTermnBean>) data;
            if(list != null && list.size() > 0){
                bindShops(list);
            }else{
                container.setVisibility(View.GONE);
            }
        }

    }

    private void bindShops(List<NearbyTermnBean> list) {
        int index = 0;
        for(NearbyTermnBean item : list){

            // The index counts only added shops, because skipped items continue before the
            // increment. With five items where the first has no products, items two to four are
            // shown.
            if(index >= 3){
                break;
            }
            if(item== null || item.getRecommendPrdList() == null ||
                    item.getRecommendPrdList().size() == 0){
                continue;
            }

            View shopView = LayoutInflater.from(context)
                    .inflate(R.layout.mothershop_index_shop_visitor, null);

            HomeShopInfoBlock shopInfoBlock = new HomeShopInfoBlock(
                    shopView.findViewById(R.id.rl_shop_info));

            shopInfoBlock.setShowDistance(true);

            HomeShopThreeGoodsBlock goodsBlock = new HomeShopThreeGoodsBlock(
                    shopView.findViewById(R.id.ll_goods_three));

            View divider = shopView.findViewById(R.id.view_divider);

            // The first card keeps the layout's divider color; the second and third are recolored.
            if(index == 1){
                divider.setBackgroundColor(Color.parseColor("#ff6701"));
            }else if(index == 2){
                divider.setBackgroundColor(Color.parseColor("#ffe034"));
            }

            shopInfoBlock.bindData(item.getTermnInfo());

            // A shop with products must carry termn info, because its term code is read here.
            goodsBlock.setChannelId(item.getTermnInfo().getTermCode());
            goodsBlock.bindData(item);

            // Layout params are given at addView because the card was inflated without a parent.
            // The top margin is 10dp converted to pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dip2px(context, 10f);

            if(item.getRecommendPrdList()!= null && item.getRecommendPrdList().size() > 0){

                container.addView(shopView, params);
                shopViews.add(shopView);
            }
            index ++;

        }
    }

    @Override
    public View getView() {
        return container;
    }

    private <T extends View> T findView(int id) {
        return (T)container.findViewById(id);
    }

}
