/*
 * Fills a product tile with its picture, market price and discount price from a
 * PithyGroupBuyProductResBean, and opens the product's detail page when the tile is tapped. The
 * three views are looked up once in the constructor and reused by every update. For any other
 * input the tile is reset to a placeholder image, empty prices and a click handler that does
 * nothing, so it never keeps the previous product's data or action.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.netbean.bean.PithyGroupBuyProductResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;

/**
 * 宝贝详情.
 * 
 * 
 */
public class Y_ShopGoodsBlock implements Y_UIBlock {
	
	/*-------------------------------------变量定义-----------------------*/
	private final String Tag = "Y_ShopGoodsBlock";
	private View container;
	private Context context;

	/*-------------------------------------控件变量定义-----------------------*/
	private ImageView iv_goods_icon;
	private TextView tv_goods_prize;
	private TextView tv_goods_prize_old;
	/**
	 * 构造函数
	 * @param view	UI的view引用
	 */
	public Y_ShopGoodsBlock(View view) {
		// The container must already hold the product views, since inUI runs immediately and looks
		// them up by id.
		container = view;
		context = view.getContext();
		inUI();
	}

	/**
	 * 初始化UI
	 */
	private void inUI() {
		iv_goods_icon = getView(R.id.iv_goods_icon);
		tv_goods_prize = getView(R.id.tv_goods_price);
		tv_goods_prize_old = getView(R.id.tv_goods_prize_old);
	}
	
	@Override
	public <T> void update(T t) {
		if(t != null && t instanceof PithyGroupBuyProductResBean) {
			final PithyGroupBuyProductResBean temnProdResBean = ((PithyGroupBuyProductResBean)t);
			// The first SKU image is used when the list has at least one entry; otherwise the
			// small image URL is shown.
			if(temnProdResBean.getSkuImages() != null && temnProdResBean.getSkuImages().size() > 0){
				BasicApplication.imageLoader.displayImage(temnProdResBean.getSkuImages().get(0), iv_goods_icon, BasicApplication.options_img_default_100);
			} else {
				BasicApplication.imageLoader.displayImage(temnProdResBean.getSmallImgUrl(), iv_goods_icon, BasicApplication.options_img_default_100);
			}
			
			tv_goods_prize_old.setText("￥" +temnProdResBean.getMarketPrice());
			// This sets the paint flags to the strike-through flag alone instead of adding it to
			// the existing flags.
			tv_goods_prize_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			tv_goods_prize.setText("￥" +temnProdResBean.getDiscountPrice());
			// A new listener is set on every update so that it captures the current product bean.
			container.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a detail URL the tap is ignored and no statistic is recorded.
					if(!TextUtils.isEmpty(temnProdResBean.getGroupBuyDetailUrl()))
					{
						// The page-view code carries the SKU id as a suffix, so each product is
						// counted separately.
						StatisticsUtil.addPV(context, "020017_"+temnProdResBean.getSkuId());
						Intent intent = new Intent(context, EventsDetailsActivity.class);
						// The detail URL is always prefixed with the application's base HTTP URL.
						intent.putExtra("url", BasicApplication.getInstance().getHttpUrl() +temnProdResBean.getGroupBuyDetailUrl());
						context.startActivity(intent);
					}
					
				}
			});
		} else {
			iv_goods_icon.setImageResource(R.drawable.shop_no_goods);
			tv_goods_prize_old.setText("");
			tv_goods_prize.setText("");
			// Replacing the listener with an empty one stops a tap from opening the product shown
			// before.
			container.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
	}

	
	@Override
	public View getContentView() {
		return container;
	}
	
	/**
	 * 根据控件id获取控件view
	 * ＠param id	控件id
	 * ＠return  控件view
	 */
	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
		return (T) container.findViewById(id);
	}
	
}
