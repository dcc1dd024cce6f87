/*
 * Fills a shop's info block from a Y_Shop: its name, an optional HTML service strip in a WebView,
 * and a customer count shown only for some shop types. Anything that is not a Y_Shop hides the
 * block. Taps on the info area go to the ShopInfoListener, which is read at tap time, so
 * setListener may come before or after bindData.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

public class ProductShopBlock implements UiBlockContent {
	private final View view; // 当前商品所属门店的UI容器View
	private final Context context;
	private String link;
	private boolean serverInfoHidden = false; // 为true时不显示滚动区
	public ProductShopBlock(View view){
		this.view = view;
		this.context = view.getContext();
		
	}
	
	@Override
	public <T> void bindData(T data) {
		if(data==null || !(data instanceof Y_Shop)){
			view.setVisibility(View.GONE);
			return;
		}
		
		Y_Shop shop = (Y_Shop) data;

		
		view.setVisibility(View.VISIBLE);
		
		
		
		// 滚动区
		String serverInfoStr = shop.getServerInfoStr();
		LinearLayout ll_roll = (LinearLayout) view.findViewById(R.id.ll_serverinfo);
		// The strip shows only when the shop has service HTML and setServerInfoHidden(true) has
		// not been called; the flag is read only here, so it must be set before bindData.
		if(!TextUtils.isEmpty(serverInfoStr) && !serverInfoHidden ){
			ll_roll.setVisibility(View.VISIBLE);
			WebView wv_serverInfo = (WebView) view.findViewById(R.id.wv_serverinfo);
			wv_serverInfo.getSettings().setDefaultTextEncodingName("UTF-8");
			// A null base URL loads the HTML string directly, with UTF-8 set as both the default
			// and the given encoding.
			wv_serverInfo.loadDataWithBaseURL(null, serverInfoStr, "text/html", "UTF-8", null);
			
		}else{
			ll_roll.setVisibility(View.GONE);
		}
		
		
		((TextView) view.findViewById(R.id.tv_shopname)).setText(shop.getName());

		TextView tv_shopCard = (TextView) view.findViewById(R.id.tv_shopcard_count);
		TextView tv_shopValue = (TextView) view.findViewById(R.id.tv_shop_value);
		// A null term type or "1" hides the customer count and value; any other value, such as
		// "2", shows them and sets the count.
		if(shop.getTermType()==null || "1".equals(shop.getTermType())){
			tv_shopCard.setVisibility(View.GONE);
			tv_shopValue.setVisibility(View.GONE);
		}else{
			tv_shopCard.setVisibility(View.VISIBLE);
			tv_shopValue.setVisibility(View.VISIBLE);
			tv_shopCard.setText(shop.getCustmerCount());
		}

		// Each bind replaces the click handler, and a tap with no listener set does nothing.
		view.findViewById(R.id.ll_shopinfo).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onClick2();
				}
				
			}
		});
	}

	@Override
	public View getView() {
		return view;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public ShopInfoListener getListener() {
		return listener;
	}

	public void setListener(ShopInfoListener listener) {
		this.listener = listener;
	}

	// 门店信息点击监听
	public ShopInfoListener listener;
	
	public void setServerInfoHidden(boolean serverInfoHidden){
		this.serverInfoHidden = serverInfoHidden;
	}

	/**
	 * Forwards the click to the owner's listener.onClick2(), so that listener must be set before the
	 * view is clicked.
	 */
	static class ShopInfoClickListener
		implements View.OnClickListener
	{
		final ProductShopBlock owner;

		ShopInfoClickListener(ProductShopBlock block)
		{
			owner = block;
		}

		@Override
		public void onClick(View view)
		{
			owner.listener.onClick2();
		}
	}
}
