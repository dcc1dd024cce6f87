/*
 * Fills the shop picker on the submit-order page: setShops inflates one row per Y_Shop into the
 * ll_select_shop group and sets its name and distance. update does nothing and getContentView
 * returns null, so content arrives only through setShops.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;

import java.util.List;

/**
 *
 * Description: 提交订单页的门店选择模块
 */
public class T_SubmitOrderChooseShopBlock  implements Y_UIBlock {
	private View container;
	private BasicApplication app = BasicApplication.getInstance();
	
	private final Context mContext;
	private ViewGroup shopGroup;
	public T_SubmitOrderChooseShopBlock(ViewGroup container) {
		this.container = container;
		this.shopGroup = (ViewGroup) container.findViewById(R.id.ll_select_shop);
		mContext = container.getContext();
	}
	
	private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
		}
	};
	
	public void setShops(List<Y_Shop> shops) {  
		LinearLayout.LayoutParams lp;
		// A null list throws NullPointerException, and rows are appended without clearing, so
		// calling twice shows each shop twice.
		for (int i = 0; i < shops.size(); i++) {
			Y_Shop shop = shops.get(i);
			View v = View.inflate(mContext, R.layout.shop_detail_item_bafen, null);
			ImageView view = ((ImageView) v.findViewById(R.id.imageView_checked));
			ImageView view1 = (ImageView) v.findViewById(R.id.iv_flag_ship_shop_selection);
			TextView textViewShopName = (TextView) v.findViewById(R.id.textView_ShopName);
			TextView textViewDistance = (TextView) v.findViewById(R.id.textView_distance);
			TextView view2 = (TextView) v.findViewById(R.id.textView_isGetCard);
			textViewShopName.setText(shop.getName());
			textViewDistance.setText(shop.getDistance());
			// Each row is full width and a fixed 200 pixels tall rather than wrapping its content.
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 200);
			shopGroup.addView(v, lp);
		}
		
	}
	
	@Override
	public <T> void update(T t) {
	}

	@Override
	public View getContentView() {
		return null;
	}

	
}
