/*
 * Shows a shop's service and delivery-speed scores as text and star bars, plus its sales and
 * comment counts. Each score is rounded to one decimal, shown with a points suffix, and given to
 * its star bar raised by 0.2. Data that is null or not a Y_Shop hides the view.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.util.NumberUtil;

public class ShopRatingBlock implements UiBlockContent {

    private final View view;

    private final Context context;

    public ShopRatingBlock(View view) {
        this.view = view;
        this.context = this.view.getContext();
    }

    @Override
    public <T> void bindData(T data) {
        if (data != null && data instanceof Y_Shop) {
            view.setVisibility(View.VISIBLE);
            RatingBar serviceRatingBar = (RatingBar) view.findViewById(R.id.rb_serice_stars);
            RatingBar speedDeliveryGooddRatingBar = (RatingBar) view.findViewById(R.id.rb_speed_stars);
            TextView serviceAttitudeTv = (TextView) view.findViewById(R.id.tv_service_attitude);
            TextView deliveryGoodSpeedTv = (TextView) view.findViewById(R.id.tv_delivery_goods_speed);
            TextView memberCountTv = (TextView) view.findViewById(R.id.tv_member_count);
            TextView commentCountTv = (TextView) view.findViewById(R.id.tv_comment_count);

            Y_Shop shop = (Y_Shop) data;
            if (shop != null) {
                // The rounded scores below overwrite these two raw texts; only the two counts keep
                // what is set here.
                serviceAttitudeTv.setText(shop.getAttitude());
                deliveryGoodSpeedTv.setText(shop.getSpeed());
                // Empty counts show "0" rather than an empty text.
                memberCountTv.setText(TextUtils.isEmpty(shop.getSalesCount()) ? "0" : shop.getSalesCount());
                commentCountTv.setText(TextUtils.isEmpty(shop.getCommentsCount()) ? "0" : shop.getCommentsCount());

                // 服务态度的评分
                double serviceRatingVal = (int) (NumberUtil.getDouble(shop.getAttitude()) * 10.0 + 0.5) / 10.0;
                serviceAttitudeTv.setText(NumberUtil.formatOneDecimalDigit(serviceRatingVal) + "分");
                // The bar gets the rounded score plus 0.2, so a score of 4.3 is passed as 4.5.
                serviceRatingBar.setRating((float) (serviceRatingVal + 0.2));

                double deliveryRatingVal = (int) (NumberUtil.getDouble(shop.getSpeed()) * 10.0 + 0.5) / 10.0;
                deliveryGoodSpeedTv.setText(NumberUtil.formatOneDecimalDigit(deliveryRatingVal) + "分");
                speedDeliveryGooddRatingBar.setRating((float) (deliveryRatingVal + 0.2));
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return view;
    }

}
