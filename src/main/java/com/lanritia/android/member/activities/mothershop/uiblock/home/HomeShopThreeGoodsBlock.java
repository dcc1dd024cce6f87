/*
 * Shows up to three recommended products of a nearby shop in fixed slots found by view tags.
 * bindData turns each recommended product into a Y_Product using the current channelId, stamps it
 * with the shop's code and name, then fills slots 1 to 3 and hides the unused ones. setChannelId
 * should therefore run before bindData for the products to carry the channel.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.netbean.bean.NearbyTermnBean;
import com.lanritia.android.member.activities.mothershop.netbean.bean.ShopBaseInfoBean;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeShopThreeGoodsBlock implements UiBlockContent {
	Context context;
	private View rootView;
	private String channelId;
	private String channelName;
	private ShopBaseInfoBean shopInfo;
	private static String TAG="Y_HomeShopThreeGoodsBlock";
	
	/**
	 * After a bind it holds only the products actually shown, at most three.
	 */
	List<Y_Product> productList=new ArrayList<Y_Product>();
	
	public HomeShopThreeGoodsBlock(View view) {
		rootView = view;
		context = rootView.getContext();
		initViews();
	}


	public String getChannelId() {
		return channelId;
	}


	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}


	public String getChannelName() {
		return channelName;
	}


	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}


	private void initViews() {
		
	}

	

	@Override
	public View getView() {
		return this.rootView;
	}
	
	/**
	 * Null or another type hides the block, but a bean without shop info or without recommended
	 * products returns without touching visibility, leaving the last shown content in place.
	 */
	@Override
	public <T> void bindData(T data) {
		if (data != null && data instanceof NearbyTermnBean) {
			NearbyTermnBean b = (NearbyTermnBean)data;
			shopInfo = b.getTermnInfo();
			if (shopInfo != null) {
				List<TemnProdResBean> prdList = b.getRecommendPrdList();
				if (prdList == null || prdList.isEmpty()) {
					return;
				} else {
					productList = new ArrayList<Y_Product>();
					for (TemnProdResBean temn : prdList) {
						Y_Product p = Y_Product.createFromBean(temn, channelId);
						p.setShopCode(shopInfo.getTermCode());
						p.setShopName(shopInfo.getTermName());
						productList.add(p);
					}

				}
				// The converted list is set aside and productList restarted so it ends up with
				// only the displayed items.
				List<Y_Product> list=productList;
				productList = new ArrayList<Y_Product>();
				if(list==null || list.isEmpty()){		
					return;
				}else{
					this.rootView.setVisibility(View.VISIBLE);
				}
				
				// Caps at three slots, e.g. five products fill slots 1 to 3 and two products fill
				// slots 1 and 2.
				int size = list.size()>3 ? 3 : list.size();
				for(int i=0;i<size;i++){
					Y_Product p=list.get(i);
					productList.add(p);
					int n = i+1;
					// Views are found by tags built from the slot number, e.g. "rl_prod2" and
					// "tv_goods_name2"; the layout must tag each slot this way or the lookup
					// returns null.
					RelativeLayout  pro_layout=(RelativeLayout) this.rootView.findViewWithTag("rl_prod"+n);
					pro_layout.setVisibility(View.VISIBLE);
					ImageView imageView = (ImageView) this.rootView.findViewWithTag("iv_goods_icon"+n);
					TextView nameView = (TextView) this.rootView.findViewWithTag("tv_goods_name"+n);
					TextView pointView = (TextView) this.rootView.findViewWithTag("tv_goods_point"+n);
					TextView priceView = (TextView) this.rootView.findViewWithTag("tv_goods_price"+n);
					nameView.setText(p.getName());
					priceView.setText("￥"+p.getPrice());
					// The struck-through price view is hidden, and the plain price goes into the
					// point view instead.
					priceView.setVisibility(View.GONE);
					priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					pointView.setText("￥"+p.getPrice());
					if(TextUtils.isEmpty(p.getImgUrl())){
						imageView.setImageResource(R.drawable.mothershopmyshop_product_def);
					}else{
						try {
							BasicApplication.imageLoader.displayImage(p.getImgUrl(), imageView, BasicApplication.options_img_default_100);
						}catch (Exception e){
							LogUtil.error(TAG, e.toString());
						}
					}

					pro_layout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
	
				}
				// Unused slots become INVISIBLE, not GONE, so they keep their space and filled
				// slots stay in place; with two products only slot 3 is hidden.
				for(int n=size+1;n<=3;n++){
					this.rootView.findViewWithTag("rl_prod"+n).setVisibility(View.INVISIBLE);
				}
				
			}
		}else{
			this.rootView.setVisibility(View.GONE);
		}
	}
	

}
