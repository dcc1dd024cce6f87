/*
 * Builds a navigation grid of icon-and-title items inside the given LinearLayout from a list of
 * FixationsBean. bindData clears the container, keeps only the items whose option is "2" and
 * passes them to buildNavigation. buildNavigation inflates one item view per bean, puts the first
 * four in one horizontal row and the rest in a second row. Each item gets a listener that sends
 * its bean's link url to MotherShopHomeController.clickAdvertisement.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.netbean.bean.FixationsBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NavBlock implements UiBlockContent {

    private static final String TAG = "Y_TopBarBlock";

    Context context;

    private LinearLayout container;
    public final static String SIGN_IN_PATH               = "/html5/center/sign_in/index.html";
    public final static String PRODUCT_CATEGORY_PATH      = "/html5/o2o/product3.2/products_category_v4.1.html?showTitle=0";

    public NavBlock(LinearLayout container) {
        this.container = container;
        this.context = container.getContext();
    }

    @Deprecated
    @Override
    public View getView() {
        return container;
    }

    private <T extends View> T findView(int id) {
        return (T) container.findViewById(id);
    }

    @Override
    public <T> void bindData(T t) {
        // Any List is accepted and cast unchecked, and its elements are read as FixationsBean. A
        // null or non-list input leaves the container untouched.
        if ((t != null) && (t instanceof List)) {
            // The container is cleared and made visible before the emptiness check, so an empty
            // list leaves it visible but empty.
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            List<FixationsBean> list = (List<FixationsBean>) t;
            if (list == null || list.size() < 1) {
                return;
            } else {
                List<FixationsBean> filtResultList = new ArrayList<FixationsBean>();
                for (int i = 0; i < list.size(); i++) {
                    FixationsBean b = list.get(i);
                    // Only option "2" items are kept, and the isEmpty check skips null or empty
                    // options. If no item matches, the container stays empty.
                    if (!TextUtils.isEmpty(b.getOption())
                            && (b.getOption()).equalsIgnoreCase("2")) {
                        filtResultList.add(b);
                    }
                }

                if ((filtResultList.size()) > 0) {
                    buildNavigation(filtResultList);
                }
            }

        }
    }

    private void buildNavigation(List<FixationsBean> filtResultList) {
        LinearLayout lineOne = new LinearLayout(context);
        lineOne.setOrientation(LinearLayout.HORIZONTAL);
        // With a weight sum of 4 and weight 1 per item, each item takes a quarter of the row even
        // when a row holds fewer than four. For example, six items give a full first row and a
        // half-filled second row.
        lineOne.setWeightSum(4f);
        LinearLayout lineTwo = new LinearLayout(context);
        lineTwo.setOrientation(LinearLayout.HORIZONTAL);
        lineTwo.setWeightSum(4f);
        // Gives the second row a 30-pixel gap above it.
        lineTwo.setPadding(0, 30, 0, 0);
        // One LayoutParams object is shared by every item; its width of 0 with weight 1 lets the
        // weight decide each item's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        for (int i = 0; i < filtResultList.size(); i++) {
            FixationsBean b = filtResultList.get(i);
            View item = LayoutInflater.from(context).inflate(
                    R.layout.mothershop_index_nav_item, null);
            ImageView icon = (ImageView) item.findViewById(R.id.img_icon);
            TextView title = (TextView) item.findViewById(R.id.tv_title);
            String iconUrl = StringUtil.formatUrl(b.getImgUrl());
            BasicApplication.imageLoader.displayImage(iconUrl, icon,
                    BasicApplication.options_img_default_100);

            title.setText(b.getTitle());
            item.setTag(i);
            item.setOnClickListener(new NavItemClickListener(this, b));
            // Items 0 to 3 fill the first row at their own index; item 4 and later go to the
            // second row at index i - 4.
            if (i < 4) {
                lineOne.addView(item, i, params);
            } else {
                lineTwo.addView(item, i - 4, params);
            }
        }

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both rows are always added, so the padded second row is present even when there are four
        // or fewer items.
        container.addView(lineOne, 0, params2);
        container.addView(lineTwo, 1, params2);
    }

    /**
     * 首页导航项的点击：打开该项的链接
     */
    static class NavItemClickListener implements View.OnClickListener {
        final NavBlock block;
        final FixationsBean bean;

        NavItemClickListener(NavBlock block, FixationsBean bean) {
            this.block = block;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            MotherShopHomeController.getInstance(block.context).clickAdvertisement(bean.getLinkUrl());
        }
    }
}
