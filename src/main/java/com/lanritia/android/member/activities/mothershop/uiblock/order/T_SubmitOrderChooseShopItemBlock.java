/*
 * Binds an existing shop row view to a Y_Shop. Child views are looked up once in the constructor,
 * then either update form shows the name, formatted distance and applied-card label. The
 * one-argument form always hides the check mark, while the two-argument form sets it from
 * checkStatus. Null or a non-Y_Shop hides the whole row.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.mothershop.util.O2OLogicUtil;

/**
 *
 * Description: 门店信息条目
 */
public class T_SubmitOrderChooseShopItemBlock  implements Y_UIBlock {
	private View container;
	
	private final Context mContext;
	ImageView imageView_checked;
	ImageView iv_flag;
	TextView textViewShopName;
	TextView textViewDistance;
	TextView textViewIsGetCard;
	View view_line;
	public T_SubmitOrderChooseShopItemBlock(View view) {
		this.container = view;
		mContext = container.getContext();
		// Views are cached here, so every update assumes the row layout has these ids.
		initUi();
	}


	private void initUi() {
		imageView_checked = ((ImageView) container.findViewById(R.id.imageView_checked));
		iv_flag = (ImageView) container.findViewById(R.id.iv_flag_ship_shop_selection);
		textViewShopName = (TextView) container.findViewById(R.id.textView_ShopName);
		textViewDistance = (TextView) container.findViewById(R.id.textView_distance);
		textViewIsGetCard = (TextView) container.findViewById(R.id.textView_isGetCard);
		
	}


	@Override
	public <T> void update(T t) {
		if (t != null && t instanceof Y_Shop) {
			container.setVisibility(View.VISIBLE);
			Y_Shop shop = (Y_Shop) t;

			textViewShopName.setText(shop.getName());// 门店名称
			// The distance is turned into a String and formatted by O2OLogicUtil; a null distance
			// throws NullPointerException.
			textViewDistance
					.setText(O2OLogicUtil.getCalculateDistance(shop
							.getDistance().toString()));// 距离

			// Only exactly "1" shows the label; otherwise the
			// text is cleared so an earlier label does not remain.
			if ("1".equals(shop.getAppliedCard())) {

				textViewIsGetCard.setText("(已领卡)");

			} else {
				textViewIsGetCard.setText("");
			}

			// This form always shows the shop as unchecked.
			imageView_checked.setVisibility(View.GONE);
			
		} else {
			// The row is hidden, not cleared, so its old text stays behind the hidden view.
			container.setVisibility(View.GONE);
		}

	}
	public <T> void update(T t, boolean checkStatus) {
		if (t != null && t instanceof Y_Shop) {
			container.setVisibility(View.VISIBLE);
			Y_Shop shop = (Y_Shop) t;

			textViewShopName.setText(shop.getName());// 门店名称
			textViewDistance
					.setText(O2OLogicUtil.getCalculateDistance(shop
							.getDistance().toString()));// 距离

			if ("1".equals(shop.getAppliedCard())) {

				textViewIsGetCard.setText("(已领卡)");

			} else {
				textViewIsGetCard.setText("");
			}

			// The check mark is the only difference from update(T).
			if (checkStatus) {
				imageView_checked.setVisibility(View.VISIBLE);
			} else {
				imageView_checked.setVisibility(View.GONE);
			}
		} else {
			container.setVisibility(View.GONE);
		}
		
	}

	/**
	 * The icon shows only when flagship is exactly "1" and the level maps to a non-zero resource
	 * id; 0 means no icon, so the view is hidden.
	 */
	private void displayFlagShop(Y_Shop shop, ImageView iv) {
		if("1".equals(shop.getIsFlagship())){
			String level = shop.getLevel();
			int iconRes = O2OLogicUtil.getShopLevelIcon(level);
			if (iconRes != 0) {
				iv.setVisibility(View.VISIBLE);
				iv.setImageResource(iconRes);
			} else {
				iv.setVisibility(View.GONE);
			}
		}else{
			iv.setVisibility(View.GONE);
		}
		
	}

	@Override
	public View getContentView() {
		// Returns the row view passed to the constructor.
		return container;
	}

	
}
