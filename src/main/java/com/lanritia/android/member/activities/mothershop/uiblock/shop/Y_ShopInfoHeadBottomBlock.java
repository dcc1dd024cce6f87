/*
 * Fills the header's rating row: service and delivery scores rounded to one decimal, each shown as
 * text with a 分 suffix and on a star bar, plus member and comment counts that show "0" when empty.
 * update hides the row for null or non-Y_Shop data.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.util.NumberUtil;

public class Y_ShopInfoHeadBottomBlock implements Y_UIBlock {
	private final View container;
	private final Context mContext;

	public Y_ShopInfoHeadBottomBlock(View container) {
		this.container = container;
		this.mContext = container.getContext();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void update(T data) {
		if (data == null || !(data instanceof Y_Shop)) {
			container.setVisibility(View.GONE);
			return;
		}
		container.setVisibility(View.VISIBLE);
		RatingBar service_bar = (RatingBar) container
				.findViewById(R.id.rb_serice_stars);
		RatingBar delivery_bar = (RatingBar) container
				.findViewById(R.id.rb_speed_stars);
		TextView serviceScore = (TextView) container
				.findViewById(R.id.tv_service_attitude);
		TextView deliveryScore = (TextView) container
				.findViewById(R.id.tv_delivery_goods_speed);
		TextView memberCount = (TextView) container
				.findViewById(R.id.tv_member_count);
		TextView commentCount = (TextView) container
				.findViewById(R.id.tv_comment_count);

		Y_Shop myShop = (Y_Shop) data;
		if (myShop != null) {
			// These raw texts are overwritten below by the rounded, suffixed values.
			serviceScore.setText(myShop.getAttitude());
			deliveryScore.setText(myShop.getSpeed());
			// The member-count view displays the shop's sales count.
			memberCount
					.setText(TextUtils.isEmpty(myShop.getSalesCount()) ? "0"
							: myShop.getSalesCount());
			commentCount
					.setText(TextUtils.isEmpty(myShop.getCommentsCount()) ? "0"
							: myShop.getCommentsCount());

			// Rounds half up to one decimal: 4.26 gives 42.6 + 0.5 = 43.1, cast to 43, then 4.3;
			// the int cast truncates toward zero, so negative scores round differently.
			double serviceScoreValue = (int) (NumberUtil.getDouble(myShop
					.getAttitude()) * 10 + 0.5) / 10.0;
			serviceScore
					.setText(NumberUtil.formatOneDecimalDigit(serviceScoreValue)
							+ "分");
			// The bar gets the rounded score plus 0.2, e.g. 4.3 is set as 4.5.
			service_bar.setRating((float) (serviceScoreValue + 0.2));

			double deliveryScoreValue = (int) (NumberUtil.getDouble(myShop
					.getSpeed()) * 10 + 0.5) / 10.0;

			deliveryScore
					.setText(NumberUtil
							.formatOneDecimalDigit(deliveryScoreValue) + "分");
			delivery_bar.setRating((float) (deliveryScoreValue + 0.2));
		}

	}

	@Override
	public View getContentView() {
		return container;
	}
}
