/*
 * Loads one shop's details and fills in the owning ShopDetailActivity's views. doRequest fetches
 * the details through the ShopApi singleton. handleResponse then writes the shop text and adds one
 * inflated row per order to that activity's order layout. Only response code "100" counts as
 * success. Any other code shows the response description as a toast, and nothing is done once the
 * activity is finishing.
 */
package com.lanritia.android.member.activities.babyshop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi;
import com.lanritia.android.member.bean.babyshop.UserOrder;
import com.lanritia.android.member.domain.babyshop.ShopDetailedReq;
import com.lanritia.android.member.domain.babyshop.ShopDetailedRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.imageloader.ProductImageLoader;

class ShopDetailTask extends BaseRequestTask
{
	/**
	 * The task writes straight into this activity's package-visible views (shopTextView,
	 * shopTextLayout) and into its layout_orders container.
	 */
	final ShopDetailActivity	shopActivity;	// 门店详情页面
	
	public ShopDetailTask(ShopDetailActivity shopActivity, Context context)
	{
		super(context);
		
		this.shopActivity = shopActivity;
	}
	@Override
	protected BaseRes doRequest(BaseReq req)
	{
		ShopApi api = ShopApi.getInstance(shopActivity.getApplicationContext());
		// Both casts assume the caller passed a ShopDetailedReq and that getShopDetail returns a
		// ShopDetailedRes, or a ClassCastException is thrown.
		ShopDetailedRes resp = (ShopDetailedRes) api.getShopDetail((ShopDetailedReq) req);
		return resp;
	}
	
	@Override
	protected void handleResponse(BaseRes resp)
	{
		// The response can arrive after the user has left, so the views of a closing activity are
		// not touched.
		if (shopActivity.isFinishing())
			return;
		
		if (!resp.getCode().equals("100"))
		{
			Toast.makeText(shopActivity.getApplicationContext(), resp.getDesc(), Toast.LENGTH_SHORT).show();
		}
		else
		{
			final ShopDetailedRes res = (ShopDetailedRes) resp;
			if (res.getMultipleShop() != null){
				if (res.getMultipleShop().getShopText() != null){
					
					shopActivity.shopTextView.setText(res.getMultipleShop().getShopText());
					shopActivity.shopTextView.setVisibility(View.VISIBLE);
					shopActivity.shopTextLayout.setVisibility(View.VISIBLE);
				}else{
					// The text is cleared, but shopTextView and shopTextLayout keep whatever
					// visibility they already had.
					shopActivity.shopTextView.setText("");
				}
				View orderView = null;
				TextView orderName = null;
				TextView orderDate = null;
				TextView orderPont = null;
				// The orders container is made visible only when at least one order came back, so
				// an empty or null list leaves it as it was.
				if (res.getSideFormDetailResultList() != null && res.getSideFormDetailResultList().size() > 0 ){
					
					shopActivity.findViewById(R.id.layout_orders).setVisibility(View.VISIBLE);
				// Each order becomes one new row appended after the children already in
				// layout_orders; nothing here removes earlier rows.
				for (UserOrder order : res.getSideFormDetailResultList()) {
					
					orderView = View.inflate(shopActivity.getApplicationContext(), R.layout.order_list_item, null);
					
					orderName = ((TextView)orderView.findViewById(R.id.tv_productitle));
					orderName.setText(order.getProductName());
					// An "exchange" order spends points and shows them as a green negative number,
					// so 30 points reads "-30". Every other control type shows the buy icon and
					// "+30".
					if (order.getControlType().equals("exchange")){
						((TextView)orderView.findViewById(R.id.tv_point)).setText("-"+order.getPoints());
						((TextView)orderView.findViewById(R.id.tv_point)).setTextColor(Color.parseColor("#8cc63f"));
						((ImageView)orderView.findViewById(R.id.imgV_buyOrExch)).setBackgroundResource(R.drawable.do_exch);
					}else{
						((ImageView)orderView.findViewById(R.id.imgV_buyOrExch)).setBackgroundResource(R.drawable.do_buy);
						((TextView)orderView.findViewById(R.id.tv_point)).setText("+"+order.getPoints());
					}
					orderDate = ((TextView)orderView.findViewById(R.id.tv_date));
					orderDate.setText(order.getCreatedTimestamp());
					
					// The product image is loaded by ProductImageLoader, with product_defaul_img
					// as the fallback image.
					new ProductImageLoader(orderView.findViewById(R.id.imgV_product), order.getImgUrl(), order.getProductId(), R.drawable.product_defaul_img).load();
					
					((LinearLayout)shopActivity.findViewById(R.id.layout_orders)).addView(orderView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				}
				}
			}
			
		}
		
		
	}

}
