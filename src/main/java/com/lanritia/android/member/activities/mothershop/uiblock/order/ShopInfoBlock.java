/*
 * Fills an existing shop row with a Y_Shop's name, distance, card status and delivery label, and
 * hides the row for any other value. bindSelectable sets the row background for the selected or
 * unselected state and then binds the same data.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.mothershop.util.MotherShopUtil;

/**
 * Binds shop data to a shop information block.
 * 
 * See {@link UiBlockContent}
 * 
 * 
 */
public class ShopInfoBlock implements UiBlockContent {
	private TextView shopNameText;
	private TextView deliveryText;
	private TextView cardStatusText;
	private TextView distanceText;
	private View view;
	private final Context context;

	/**
	 * The view must already contain the four text views looked up in initViews.
	 */
	public ShopInfoBlock(View view) {
		this.view = view;
		context = view.getContext();
		initViews();
	}

	private void initViews() {
		shopNameText = (TextView) view.findViewById(R.id.tv_ShopName);
		deliveryText = (TextView) view.findViewById(R.id.tv_delivery);
		cardStatusText = (TextView) view.findViewById(R.id.tv_isGetCard);
		distanceText = (TextView) view.findViewById(R.id.tv_distance);
	}

	@Override
	public <T> void bindData(T shop) {
		// A null or non-Y_Shop value hides the row; a later valid bind shows it again.
		if (shop != null && shop instanceof Y_Shop) {
			view.setVisibility(View.VISIBLE);
			Y_Shop s = (Y_Shop) shop;
			shopNameText.setText(s.getName());
			// The distance object is turned into a string and formatted by MotherShopUtil.
			distanceText.setText(MotherShopUtil.formatDistance(s.getDistance()
					.toString()));
			// Only "1" gives the 已领卡 label with green text; any other value, including null, gives
			// the 未领卡 style.
			if ("1".equals(s.getAppliedCard())) {
				cardStatusText.setText("已领卡");
				cardStatusText
						.setBackgroundResource(R.drawable.shop_isgetcar_background);
				cardStatusText
						.setTextColor(context.getResources().getColor(R.color.mama100Green));
			} else {
				cardStatusText
						.setText("未领卡");
				cardStatusText
						.setBackgroundResource(R.drawable.shop_isgetcar_not_background);
				cardStatusText
						.setTextColor(context.getResources().getColor(R.color.b2_new));
			}
			// With one entry, only exactly "0:自提" or "1:送货" sets the label and any other single
			// entry keeps the previous one; two or more entries show 送货; a null or empty list
			// shows 自提.
			if (s.getDelivery() != null && !s.getDelivery().isEmpty()) {
				if (s.getDelivery().size() == 1) {
					String selfTake = s.getDelivery().get(0);
					if (!TextUtils.isEmpty(selfTake)) {
						if (selfTake.equals("0:自提")) {
							deliveryText.setText("自提");
							deliveryText
									.setBackgroundResource(R.color.mkt_listview_title_bg);
						} else if (selfTake.equals("1:送货")) {
							deliveryText.setText("送货");
							deliveryText.setBackgroundResource(R.color.b10_new);
						}
					}
				} else if (s.getDelivery().size() > 1) {
					deliveryText.setText("送货");
					deliveryText.setBackgroundResource(R.color.b10_new);
				} else {
					deliveryText.setText("自提");
					deliveryText.setBackgroundResource(R.color.mkt_listview_title_bg);
				}
			} else {
				deliveryText.setText("自提");
				deliveryText.setBackgroundResource(R.color.mkt_listview_title_bg);
			}

		} else {
			view.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 用于展示可以选择的门店
	 * @param shop shop as bean
	 * @param isSelected mark whether it is slected now on UI
	 */
	public <T> void bindSelectable(T shop, boolean isSelected) {
		if (shop != null && shop instanceof Y_Shop) {
			// The background is set before bindData, which also makes the row visible again.
			if (isSelected) {
				view.setBackgroundResource(R.color.choose_shop_bg);
			} else {
				view.setBackgroundResource(R.drawable.bg_white);
			}
			// update display
			bindData(shop);
		} else {
			view.setVisibility(View.GONE);
		}
	}
	
	@Override
	public View getView() {
		return view;
	}
}
