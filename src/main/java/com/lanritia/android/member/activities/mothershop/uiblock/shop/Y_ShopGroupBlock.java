/*
 * Shows a group-buy product card with name, picture, struck-through market price, discount price
 * and a computed discount in tenths, and opens the detail page when the card is tapped. update
 * shows the container for a PithyGroupBuyProductResBean and hides it for anything else; fillData
 * does the filling. The views are looked up once in the constructor, and each fillData call sets a
 * new click listener bound to the current product.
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
import com.lanritia.android.member.util.LogUtil;

import java.text.DecimalFormat;

/**
 * 宝贝详情.
 * 
 * 
 */
public class Y_ShopGroupBlock implements Y_UIBlock {
	
	/*-------------------------------------变量定义-----------------------*/
	private final String Tag = "Y_HomeShopGroupBlock";
	private View container;
	private Context context;

	/*-------------------------------------控件变量定义-----------------------*/
	private TextView tv_goods_name;
	private TextView tv_discount;
	private TextView tv_member_price;
	private TextView tv_group_price;
	private ImageView iv_goods_icon;
	
	/**
	 * 构造函数
	 * @param view	UI的view引用
	 */
	public Y_ShopGroupBlock(View view) {
		container = view;
		context = view.getContext();
		inUI();
	}

	/**
	 * 初始化UI
	 */
	private void inUI() {
		// All five views are cached here, so the container must already contain these ids when the
		// block is built.
		tv_goods_name = (TextView) container.findViewById(R.id.tv_goods_group_name);
		tv_discount = (TextView) container.findViewById(R.id.tv_discount);
		tv_member_price = (TextView) container.findViewById(R.id.tv_goods_prize_old);
		tv_group_price = (TextView) container.findViewById(R.id.tv_group_price);
		iv_goods_icon = (ImageView) container.findViewById(R.id.iv_goods_group_icon);
	}
	
	@Override
	public <T> void update(T t) {
		if(t != null && t instanceof PithyGroupBuyProductResBean) {
			container.setVisibility(View.VISIBLE);
			PithyGroupBuyProductResBean groupBuy = (PithyGroupBuyProductResBean)t;
			fillData(groupBuy);
		} else {
			container.setVisibility(View.GONE);
		}
	}

	private void fillData(final PithyGroupBuyProductResBean groupBuy) {
		
		// The first SKU image is preferred; the small image URL is used only when the SKU image
		// list is null or empty.
		if(groupBuy.getSkuImages() != null && groupBuy.getSkuImages().size() > 0){
			BasicApplication.imageLoader.displayImage(groupBuy.getSkuImages().get(0), iv_goods_icon, BasicApplication.options_img_default_100);
		} else {
			BasicApplication.imageLoader.displayImage(groupBuy.getSmallImgUrl(), iv_goods_icon, BasicApplication.options_img_default_100);
		}
		
		
		tv_goods_name.setText(groupBuy.getSkuName());
		tv_member_price.setText("￥" +groupBuy.getMarketPrice());
		// The strike-through flag is ORed into the existing paint flags, so flags such as
		// anti-aliasing are kept.
		tv_member_price.getPaint().setFlags(tv_member_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		tv_group_price.setText("￥" +groupBuy.getDiscountPrice());
		
		double now;
		double old;
		double dis;
		try {
			now = Double.parseDouble(groupBuy.getDiscountPrice());
			old = Double.parseDouble(groupBuy.getMarketPrice());
			// The discount is the ratio of the two prices times ten, so a discount price of "39"
			// and a market price of "78" give 39 * 10 / 78 = 5.0, shown as "5.0折".
			dis = now*10/old;
			// The pattern "0.0" always keeps one decimal place, so 6.666 is shown as "6.7" and 7
			// as "7.0".
			DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0   
			tv_discount.setText(df.format(dis) +"折");
		}catch (Exception aex) {
			tv_discount.setText("");
			LogUtil.info(Tag, aex.getMessage());
		}
		
		container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap does nothing when the product has no detail URL.
				if(!TextUtils.isEmpty(groupBuy.getGroupBuyDetailUrl()))
				{
					// The page-view code gets the SKU id appended, and the detail URL is prefixed
					// with the application's base HTTP URL.
					StatisticsUtil.addPV(context, "020017_"+groupBuy.getSkuId());
					context.startActivity(new Intent(context, EventsDetailsActivity.class).putExtra("url", BasicApplication.getInstance().getHttpUrl()+groupBuy.getGroupBuyDetailUrl()));
				}
				
			}
		});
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
