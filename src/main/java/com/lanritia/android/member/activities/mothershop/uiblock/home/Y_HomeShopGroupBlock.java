/*
 * Fills the group-buy card from a PithyGroupBuyProductResBean: image, SKU name, market price
 * struck through, group price and a discount figure computed from the two prices. A null bean or a
 * bean of another type hides the card, while a matching bean shows it and passes to fillData.
 * Clicking opens the group-buy detail page only when a detail URL is present.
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
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.netbean.bean.PithyGroupBuyProductResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.LogUtil;

import java.text.DecimalFormat;

public class Y_HomeShopGroupBlock implements Y_UIBlock{

	private final String Tag = "Y_HomeShopGroupBlock";
	private View container;
	private Context context;

	//商品名字 
	private TextView tv_goods_name;
	//折扣
	private TextView tv_discount;
	//会员价
	private TextView tv_member_price;
	//团购价
	private TextView tv_group_price;
	//商品icon
	private ImageView iv_goods_icon;
	
	public Y_HomeShopGroupBlock(View view)
	{
		container = view;
		context = container.getContext();
		inUI();
	}
	
	private void inUI()
	{
		tv_goods_name = (TextView) container.findViewById(R.id.tv_goods_group_name);
		tv_discount = (TextView) container.findViewById(R.id.tv_discount);
		tv_member_price =(TextView) container.findViewById(R.id.tv_goods_prize_old);
		tv_group_price = (TextView) container.findViewById(R.id.tv_group_price);
		iv_goods_icon = (ImageView) container.findViewById(R.id.iv_goods_group_icon);
		
	}
	@Override
	public <T> void update(T bean) {
		if(bean != null && bean instanceof PithyGroupBuyProductResBean){
			
			container.setVisibility(View.VISIBLE);
			PithyGroupBuyProductResBean groupBuy = (PithyGroupBuyProductResBean)bean;
			
			fillData(groupBuy);
		}else
		{
			container.setVisibility(View.GONE);
		}
	}
	
	private void fillData(final PithyGroupBuyProductResBean groupBuy)
	{
		//加载商品的图片
		
		if(groupBuy.getSkuImages() != null && groupBuy.getSkuImages().size() >0)
		{
			BasicApplication.imageLoader.displayImage(groupBuy.getSkuImages().get(0), iv_goods_icon,BasicApplication.options_img_default_100);
		}else
		{
			BasicApplication.imageLoader.displayImage(groupBuy.getSmallImgUrl(), iv_goods_icon, BasicApplication.options_img_default_100);
		}
		
		//商品名称
		tv_goods_name.setText(groupBuy.getSkuName());
		//会员价
		tv_member_price.setText("￥"+groupBuy.getMarketPrice());
		// The strike-through flag is ORed in, so the paint's other flags stay set.
		tv_member_price.getPaint().setFlags(tv_member_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		//团购价格
		tv_group_price.setText("￥"+groupBuy.getDiscountPrice());
		double disprice = 0;
		try {
			// Both prices arrive as strings and are parsed here; a parse failure lands in the
			// catch below.
			double now = Double.parseDouble(groupBuy.getDiscountPrice());
			double old = Double.parseDouble(groupBuy.getMarketPrice());
			// Discount in tenths of the market price: 36 over 48 gives 36*10/48 = 7.5, shown as
			// "7.5折".
			disprice = now*10/old;
			
			// The "0.0" pattern always keeps one decimal, so 8 shows as "8.0".
			DecimalFormat df = new DecimalFormat("0.0");
			tv_discount.setText(df.format(disprice)+"折");
			
		} catch (Exception e) {
			// On failure the discount label is cleared rather than left with an earlier card's
			// value, and the message is logged.
			tv_discount.setText("");
			LogUtil.info(Tag, e.getMessage());
		}
		container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty URL makes the click do nothing.
				if(!TextUtils.isEmpty(groupBuy.getGroupBuyDetailUrl()))
		        {
					StatisticsUtil.addPV(context, "010032", groupBuy.getSkuId()+","+groupBuy.getTermnCode());
		             // The detail path is appended to the app's base HTTP URL and sent to
		             // EventsDetailsActivity as the "url" extra.
		             context.startActivity(new Intent(context, EventsDetailsActivity.class).putExtra("url", BasicApplication.getInstance().getHttpUrl()+groupBuy.getGroupBuyDetailUrl()));
		        }
			}
		});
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
