/*
 * Fills a horizontal scroll strip with point-exchange items from a SuperValChangeListRes and
 * routes taps to integral-shop web pages. bindData checks the type and list, then fillItems
 * rebuilds the container with one inflated view per item, each carrying its model as a tag. A tap
 * on an item builds a merchandise page URL from getBaseUrl, the sku and, when present, the
 * terminal code; a tap on the root or its "more" view opens the shop index. Both paths log a page
 * view and hand the URL to MotherShopHomeController.clickAdvertisement.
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
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SuperValChangeInfoRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SuperValChangeListRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.widget.scrollview.MyHScrollView;

import java.util.List;

public class Y_SuperValChangeBlock implements UiBlockContent {
    Context context;
    private SuperValChangeListRes data;
    private LinearLayout itemContainer;
    private MyHScrollView scrollView;

    private View view;

    public Y_SuperValChangeBlock(View view) {
        this.view = view;
        this.context = this.view.getContext();
        initViews();
    }

    private void initViews() {
        this.scrollView = (MyHScrollView) this.view.findViewById(R.id.hsv_root);
        this.scrollView.setHorizontalFadingEdgeEnabled(false);
        this.itemContainer = (LinearLayout) this.view.findViewById(R.id.hsv_layout);
    }

    @Override // com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent
    public View getView() {
        return this.view;
    }

    @Override // com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent
    public <T> void bindData(T object) {
        // Anything other than a non-empty SuperValChangeListRes hides the block.
        if (object == null || !(object instanceof SuperValChangeListRes)) {
            this.view.setVisibility(View.GONE);
            return;
        }
        // The block is shown before the list check, and a null or empty list hides it again.
        this.view.setVisibility(View.VISIBLE);
        this.data = (SuperValChangeListRes) object;
        if (this.data.getOpSkus() == null || this.data.getOpSkus().size() <= 0) {
            this.view.setVisibility(View.GONE);
            return;
        }
        fillItems(this.data.getOpSkus());
        // One listener instance serves both the whole block and its "more" view.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                MotherShopHomeController.getInstance(Y_SuperValChangeBlock.this.context).clickAdvertisement(Y_SuperValChangeBlock.this.getBaseUrl() + "/html5/integralShop/index.html#auth=0");
                StatisticsUtil.addPV(Y_SuperValChangeBlock.this.context, "1000120");
            }
        };
        this.view.setOnClickListener(onClickListener);
        this.view.findViewById(R.id.moreTxtView).setOnClickListener(onClickListener);
    }

    // Integral shop pages are served on port 80 instead of the API port 8332.
    final String getBaseUrl() {
        String url = BasicApplication.getInstance().getHttpUrl();
        if (!TextUtils.isEmpty(url)) {
            // String.replace swaps every occurrence of the digits, not only the port, and a null
            // or empty URL is returned unchanged.
            return url.replace("8332", "80");
        }
        return url;
    }

    private void fillItems(List<SuperValChangeInfoRes> opSkus) {
        // Cleared first so that repeated binds do not stack duplicate item views.
        this.itemContainer.removeAllViews();
        for (int i = 0; i < opSkus.size(); i++) {
            SuperValChangeInfoRes model = opSkus.get(i);
            // Inflated with a null parent and attached by addView at the end of each loop pass.
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.mothershop_index_superval_change_item, null);
            SuperValItemHolder holder = new SuperValItemHolder(this);
            holder.iconView = (ImageView) itemView.findViewById(R.id.img_icon);
            holder.pointsView = (TextView) itemView.findViewById(R.id.tv_integral);
            holder.soldOutView = (ImageView) itemView.findViewById(R.id.soldFinishImgView);
            // Available stock is stock minus frozen stock; e.g. stock 5 with 5 frozen gives 0,
            // which counts as exhausted. The finished badge shows only when the item is exhausted
            // and its merchandise type is present and not 2.
            if (model.getStock() - model.getFreezeStock() <= 0) {
                if (model.getOpMerchandiseType() == null || model.getOpMerchandiseType().getType() == 2) {
                    holder.soldOutView.setImageBitmap(null);
                    holder.soldOutView.setVisibility(View.GONE);
                } else {
                    holder.soldOutView.setImageResource(R.drawable.change_finished);
                    holder.soldOutView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.soldOutView.setImageBitmap(null);
                holder.soldOutView.setVisibility(View.GONE);
            }
            BasicApplication.imageLoader.displayImage(model.getImgUrl(), holder.iconView, BasicApplication.options_img_default_100);
            // The exchange points are printed as an integer ahead of the fixed suffix, e.g. 500
            // yields "500积分".
            holder.pointsView.setText(String.format("%d积分", Integer.valueOf(model.getExchangePoint())));
            itemView.setTag(model);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // The model is read back from the tag set above, so a view whose tag is
                    // missing or of another type opens nothing.
                    if (view.getTag() != null && (view.getTag() instanceof SuperValChangeInfoRes)) {
                        SuperValChangeInfoRes item = (SuperValChangeInfoRes) view.getTag();
                        // Example: sku 123 with terminal code T1 gives the base URL plus
                        // "/html5/integralShop/merchandiseInfo.html?auth=0&sku=123&terminalCode=T1";
                        // with an empty code the terminalCode parameter is left out.
                        String url = TextUtils.isEmpty(item.getTerminalCode()) ? Y_SuperValChangeBlock.this.getBaseUrl() + String.format("/html5/integralShop/merchandiseInfo.html?auth=0&sku=%d", Long.valueOf(item.getSku())) : Y_SuperValChangeBlock.this.getBaseUrl() + String.format("/html5/integralShop/merchandiseInfo.html?auth=0&sku=%d&terminalCode=%s", Long.valueOf(item.getSku()), item.getTerminalCode());
                        StatisticsUtil.addPV(Y_SuperValChangeBlock.this.context, "1000119");
                        MotherShopHomeController.getInstance(Y_SuperValChangeBlock.this.context).clickAdvertisement(url);
                    }
                }
            });
            this.itemContainer.addView(itemView);
        }
    }

    /**
     * These lifecycle hooks have empty bodies, so calling them has no effect.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
