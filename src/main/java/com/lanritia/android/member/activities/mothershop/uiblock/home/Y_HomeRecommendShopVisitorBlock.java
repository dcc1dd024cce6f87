/*
 * Rebuilds a list of nearby-shop cards inside a LinearLayout from a list of NearbyTermnBean. Each
 * update first hides and empties the container. It then inflates one card per shop that has
 * recommended goods, up to three, and binds each card to a shop header with distance shown and a
 * three-goods row. Entries with null data or no goods are skipped and do not count toward the
 * limit.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.NearbyTermnBean;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.util.DensityUtil;

import java.util.List;

public class Y_HomeRecommendShopVisitorBlock implements Y_UIBlock {
    private static final String TAG = "Y_HomeRecommendShopVisitorBlock";
     private  Context mContext;
     /**
      * Supplied by the caller; update removes all its children each time, so views added to it
      * elsewhere do not survive an update.
      */
     private final LinearLayout container;

    public Y_HomeRecommendShopVisitorBlock(LinearLayout view) {
        container = view;
        mContext = container.getContext();
    }

    @Override
    public <T> void update(T bean) {
        container.setVisibility(View.GONE);
        container.removeAllViews();
        // Any bean that is not a List leaves the container hidden and empty.
        if (bean != null && bean instanceof List) {
            container.setVisibility(View.VISIBLE);
            List<NearbyTermnBean> beanList = (List<NearbyTermnBean>) bean;
            if (beanList != null && beanList.size() > 0) {
                addItemView(beanList);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    private void addItemView(List<NearbyTermnBean> beanList) {
        // Example: with five shops where the second has no goods, cards show for the first, third
        // and fourth, and the loop returns when it reaches the fifth.
        int maxNums = 3;
        // counts only the shops that have recommended goods
        int index = 0;
        for (NearbyTermnBean nearbyTermnBean : beanList) {
            View itemView;
            if (index >= maxNums) {
                return;
            }
            if (nearbyTermnBean != null && nearbyTermnBean.getRecommendPrdList() != null
                    && nearbyTermnBean.getRecommendPrdList().size() != 0) {

                // Inflated without a parent, so its size comes from the LayoutParams passed to
                // addView below.
                itemView = LayoutInflater.from(mContext).inflate(R.layout.mothershop_index_shop_visitor, null);
                Y_HomeShopBasicblock recommendShopBlock = new Y_HomeShopBasicblock(itemView.findViewById(R.id.rl_shop_info));
                recommendShopBlock.setShowDistance(true);
                Y_HomeShopThreeGoodsBlock recommendShopGoodsBlock = new Y_HomeShopThreeGoodsBlock(itemView.findViewById(R.id.ll_goods_three));

                View dividerView = itemView.findViewById(R.id.view_divider);
                // Index is the card's position among the cards shown; the first keeps the layout's
                // divider color and the second and third get their own.
                if (index == 1) {
                    dividerView.setBackgroundColor(Color.parseColor("#ff6701"));
                } else if (index == 2) {
                    dividerView.setBackgroundColor(Color.parseColor("#ffe034"));
                }

                recommendShopBlock.update(nearbyTermnBean.getTermnInfo());
                recommendShopGoodsBlock.setTermCode(nearbyTermnBean.getTermnInfo().getTermCode());
                recommendShopGoodsBlock.update(nearbyTermnBean);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 10 dp top margin, converted to pixels for the screen density, separates each
                // card from the one above.
                lp.topMargin = DensityUtil.dip2px(mContext, 10);
                if(nearbyTermnBean.getRecommendPrdList() != null && nearbyTermnBean.getRecommendPrdList().size() > 0) {
                    container.addView(itemView, lp);
                }
                index++;

            }

        }
    }


    @Override
    public View getContentView() {
        return container;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int id) {
        return (T) container.findViewById(id);
    }
}
