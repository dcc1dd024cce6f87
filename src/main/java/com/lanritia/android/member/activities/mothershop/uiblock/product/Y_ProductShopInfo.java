/*
 * Fills a shop's rating panel: the service and delivery scores as text and as star bars, plus two
 * buttons. One button opens the shop's product category list as a web page in
 * EventsDetailsActivity. The other opens ShopHomeActivity with the Y_Shop passed as an extra.
 * update hides the panel for anything but a Y_Shop and rebinds the views and listeners on every
 * call.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.NumberUtil;

public class Y_ProductShopInfo implements Y_UIBlock {

	private final Context mContext;
	private final View container;

	/**
	 * 店铺评分及入口信息的uiblock
	 */
	public Y_ProductShopInfo(View view) {
		this.container = view;
		mContext = container.getContext();
	}

	@Override
	public <T> void update(T t) {
		if (t == null || !(t instanceof Y_Shop)) {
			container.setVisibility(View.GONE);
		} else {

			container.setVisibility(View.VISIBLE);
	        RatingBar service_bar = (RatingBar) container.findViewById(R.id.rb_serice_stars);
			RatingBar delivery_bar = (RatingBar) container.findViewById(R.id.rb_speed_stars);
			TextView serviceScore = (TextView) container.findViewById(R.id.tv_service_attitude);
			// 服务评分
			TextView deliveryScore = (TextView) container.findViewById(R.id.tv_delivery_goods_speed);
			// 发货速度评分
			View btn_shop_catagory = container.findViewById(R.id.btn_shop_catagory);
			// 全部分类
			View btn_shop_goin = container.findViewById(R.id.btn_shop_goin);
			// 我要逛店

			final Y_Shop myShop = (Y_Shop) t;
			if (myShop != null) {
				btn_shop_catagory.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						StatisticsUtil.addPV(mContext,"020306");
						Intent intent = new Intent(mContext, EventsDetailsActivity.class);
						// The shop code and name are URI-encoded so that spaces and non-ASCII
						// characters survive as query parameters.
						intent.putExtra("url", BasicApplication.getInstance().getHttpUrl()
								+ "/html5/o2o/terminal3.2/products_list_v4.1.html?auth=0&temnCode=" + Uri.encode(myShop.getCode()) + "&termName="
								+ Uri.encode(myShop.getName()));
						mContext.startActivity(intent);
					}
				});
				// These raw score texts are replaced further down by the rounded, formatted
				// values.
				serviceScore.setText(myShop.getAttitude());
				// 服务评分
				deliveryScore.setText(myShop.getSpeed());
				// 发货速度评分
				btn_shop_goin.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						StatisticsUtil.addPV(mContext,"020307");
						Intent intent = new Intent(mContext, ShopHomeActivity.class);
						intent.putExtra("Y_SHOP", myShop);
						mContext.startActivity(intent);
					}
				});


				// 服务的星级评价，分数四舍五入到一位小数
				double attitudeFloat = (double) ((int) (NumberUtil.getDouble(myShop.getAttitude()) * 10 + 0.5)) / 10;
				serviceScore.setText(NumberUtil.formatOneDecimalDigit(attitudeFloat)+"分");
				// The bar gets the rounded score plus 0.2, so a score of 4.8 sets a rating of 5.0
				// while the text shows 4.8分.
				service_bar.setRating((float) (attitudeFloat + 0.2));
				// 发货速度的星级评价
				double speedFloat = (double) ((int) (NumberUtil.getDouble(myShop.getSpeed()) * 10 + 0.5)) / 10;
				deliveryScore.setText(NumberUtil.formatOneDecimalDigit(speedFloat)+"分");
				delivery_bar.setRating((float) (speedFloat + 0.2));
			}
		}
	}

	@Override
	public View getContentView() {
		return this.container;
	}
}
