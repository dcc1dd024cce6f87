/*
 * Home-page group-buy block that wraps an existing item view: the constructor looks up the goods
 * icon, name, description and price views inside the container once, and update only shows or
 * hides the whole container, which getContentView returns for the caller to place.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;

/**
 * 首页商品-团购
 *
 */
public class Y_HomeShopGroupBuy implements Y_UIBlock {

	private View container;
	private Context context;

	private ImageView iv_goods_icon;
	private TextView tv_goods_name, tv_desc, tv_price_flag, tv_price;
	private TextView tv_suggestPrice_flag,tv_suggestPrice;
	
	public Y_HomeShopGroupBuy(View container) {
		this.container = container;
		// The context is taken from the container, so the container must be non-null.
		this.context = container.getContext();
		init();
	}

	private void init() {
		iv_goods_icon = (ImageView) container.findViewById(R.id.iv_goods_icon);
		tv_goods_name = (TextView) container.findViewById(R.id.tv_goods_name);
		tv_desc = (TextView) container.findViewById(R.id.tv_desc);
		tv_price_flag = (TextView) container.findViewById(R.id.tv_price_flag);
		tv_price = (TextView) container.findViewById(R.id.tv_price);
		tv_suggestPrice_flag = (TextView) container.findViewById(R.id.tv_suggestPrice_flag);
		tv_suggestPrice = (TextView) container.findViewById(R.id.tv_suggestPrice);
	}

	@Override
	public <T> void update(T entity) {
		// A null entity hides the block with GONE so it takes no space; any other value shows it,
		// and the bound text and image views are left as they are.
		if (null == entity) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View getContentView() {
		return container;
	}

}
