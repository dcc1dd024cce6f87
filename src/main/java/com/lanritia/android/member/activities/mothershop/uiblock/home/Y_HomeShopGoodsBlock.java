/*
 * Fills one product tile from a TemnProdResBean: the image, the current price, a struck-through
 * older price and a click that opens GoodsDetailActivity. The owner must call setTemnCode before
 * update, because update builds the Y_Product for the click from the code held at that moment. A
 * bean with an empty product id turns the tile into a placeholder, and a null bean or a bean of
 * another type hides it.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;

public class Y_HomeShopGoodsBlock implements Y_UIBlock {

	private final String Tag = "Y_HomeShopGoodsBlock";
	private View container;
	private Context context;
	private ImageView iv_goods_icon;
	private TextView tv_goods_prize;
	private TextView tv_goods_prize_old;
	/**
	 * Term code of the shop the tile belongs to; it goes into the Y_Product sent to the detail
	 * page.
	 */
	private String temnCode;

	public Y_HomeShopGoodsBlock(View view) {
		this.container = view;
		context = view.getContext();
		inUI();
	}

	public String getTemnCode() {
		return temnCode;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	/**
	 * Lets an owner hide the whole tile without binding data, as the recommend-shop card does for
	 * slot 0.
	 */
	public void setVisibility(int visibility)
	{
	    container.setVisibility(visibility);
	}

	private void inUI() {
			iv_goods_icon =  getView(R.id.iv_goods_icon);
			tv_goods_prize =  getView(R.id.tv_goods_price);
			tv_goods_prize_old =  getView(R.id.tv_goods_prize_old);
	}

	@Override
	public <T> void update(T bean) {
		if(bean != null && bean instanceof TemnProdResBean)
		{
			
		    container.setVisibility(View.VISIBLE);
			TemnProdResBean goodsBean = (TemnProdResBean)bean;
			// Placeholder case: the no-goods image and blank prices stand in for a missing
			// product.
			if (TextUtils.isEmpty(goodsBean.getProdId())) {
				iv_goods_icon.setImageResource(R.drawable.shop_no_goods);
				tv_goods_prize_old.setText("");
				tv_goods_prize.setText("");
				// An empty listener replaces any earlier one, so a reused tile no longer opens the
				// product it showed before.
				container.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
			
			}else {
				BasicApplication.imageLoader.displayImage(goodsBean.getImgUrl(), iv_goods_icon,BasicApplication.options_img_default_100);
				// getPrice is shown as the old, struck-through price and getSuggestPrice as the
				// current one.
				tv_goods_prize_old.setText("￥"+goodsBean.getPrice());
				tv_goods_prize_old.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				tv_goods_prize.setText("￥"+goodsBean.getSuggestPrice());
				// When both prices are equal the old price is hidden with INVISIBLE rather than
				// GONE, so it still takes its space and the tile layout does not shift.
				if (goodsBean.getPrice() == goodsBean.getSuggestPrice()) {
					tv_goods_prize_old.setVisibility(View.INVISIBLE);
				}else {
					tv_goods_prize_old.setVisibility(View.VISIBLE);
				}
				
				// Built once per update, so the click sends the product and term code as they were
				// when this bean was bound.
				final Y_Product product = Y_Product.createFromBean(goodsBean,temnCode);
				container.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Records a page-view event tagged with the product id and shop code
						// joined by a comma, then opens the detail page.
						StatisticsUtil.addPV(context, "010033", product.getId()+","+product.getShopCode());
						Intent intent = new Intent(context,GoodsDetailActivity.class);
				    	intent.putExtra("Y_PRODUCT", product);
				    	context.startActivity(intent);
					}
				});
			}
		}else {
			container.setVisibility(View.GONE);
		}
		
	}

	private void setData(final Y_Product prod){

		if (prod == null) {
			container.setVisibility(View.GONE);
		}else {
			container.setVisibility(View.VISIBLE);
			BasicApplication.imageLoader.displayImage(prod.getImgUrl(), iv_goods_icon,BasicApplication.options_img_default_100);
			tv_goods_prize_old.setText("￥"+prod.getPrice());
			tv_goods_prize_old.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			tv_goods_prize.setText("￥"+prod.getSuggestPrice());
			if (prod.getPrice() == prod.getSuggestPrice()) {
				tv_goods_prize_old.setVisibility(View.INVISIBLE);
			}else {
				tv_goods_prize_old.setVisibility(View.VISIBLE);
			}
			
			container.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					StatisticsUtil.addPV(context, "010033", prod.getId()+","+prod.getShopCode());
					Intent intent = new Intent(context,GoodsDetailActivity.class);
			    	intent.putExtra("Y_PRODUCT", prod);
			    	context.startActivity(intent);
				}
			});
		}
		

	}
	
	@Override
	public View getContentView() {
		return container;
	}
	
	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
        return (T) container.findViewById(id);
    }
}
