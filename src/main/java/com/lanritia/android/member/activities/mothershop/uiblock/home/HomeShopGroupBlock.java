/*
 * Binds one group-buy product into a home-page card: image, name, struck-through market price,
 * group price and a discount figure derived from the two prices. Null or any other data type hides
 * the card. Tapping the card opens HomeShopGroupDetailActivity with the goods id and discount
 * price.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.PithyGroupBuyProductResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

import java.text.DecimalFormat;

public class HomeShopGroupBlock implements UiBlockContent {
	
	Context context;
	private View rootView;
	private TextView goodsNameView;
	private TextView discountView;
	private TextView oldPriceView;
	private TextView groupPriceView;
	private ImageView iconView;
	private final String logTag="Y_HomeShopGroupBlock";
	
	
	/**
	 * Child views are looked up once here; their ids must exist in rView's layout.
	 */
	public HomeShopGroupBlock(View rView) {
		this.rootView = rView;
		  context = rView.getContext();
		initViews();
	}

	private void initViews() {
		goodsNameView = findTypedView(R.id.tv_goods_group_name);
		discountView = findTypedView(R.id.tv_discount);
		oldPriceView = findTypedView(R.id.tv_goods_prize_old);
		groupPriceView = findTypedView(R.id.tv_group_price);
		iconView = findTypedView(R.id.iv_goods_group_icon);
	}

	@Override
	public <T> void bindData(T data) {
		if(data!=null && data instanceof PithyGroupBuyProductResBean){
			this.rootView.setVisibility(View.VISIBLE);
			final PithyGroupBuyProductResBean b = (PithyGroupBuyProductResBean)data;
			bindProduct(b);
		}else{
			this.rootView.setVisibility(View.GONE);
		}
	}

	

	private void bindProduct(final PithyGroupBuyProductResBean b) {
		// Uses the first SKU image and falls back to the small image URL when the SKU image list
		// is null or empty.
		if(b.getSkuImages()!=null&&b.getSkuImages().size()>0){
			BasicApplication.imageLoader.displayImage(b.getSkuImages().get(0),  iconView , BasicApplication.options_img_default_100);
		}else{
			BasicApplication.imageLoader.displayImage(b.getSmallImgUrl(),  iconView , BasicApplication.options_img_default_100);	
		}
		goodsNameView.setText(b.getSkuName());
		oldPriceView.setText("￥"+b.getMarketPrice());
		// OR-ing keeps the paint flags already set, such as anti-aliasing, and only adds the
		// strike-through.
		oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		groupPriceView.setText("￥"+b.getDiscountPrice());
		
    	// Shows the price ratio in tenths, e.g. discount "68" over market "80" gives 68*10/80 =
    	// 8.5, shown as "8.5折". A null or non-numeric price is caught here, and the discount text
    	// is cleared.
    	try{
    		double discountPrice=Double.parseDouble(b.getDiscountPrice());
    		double marketPrice=Double.parseDouble(b.getMarketPrice());
    		double value = discountPrice*10/marketPrice;
    		DecimalFormat df=new DecimalFormat("0.0");

    		discountView.setText(df.format(value)+"折");
    	}catch(Exception e){
    		LogUtil.debug(logTag,e.getMessage());
    		discountView.setText("");
    	}
		
		// The listener captures this bean, so each bind replaces the previous tap target.
		this.rootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeShopGroupDetailActivity.start(context, b.getGoodsId(), b.getDiscountPrice());
			}
		});
	}

	@Override
	public View getView() {
		return this.rootView;
	}
	/**
	 * The unchecked cast lets callers assign to any View subtype; a mismatched type surfaces as
	 * ClassCastException at the assignment.
	 */
	@SuppressWarnings("unchecked")
	private <T extends View> T findTypedView(int id) {
		return (T) this.rootView.findViewById(id);
	}

}
