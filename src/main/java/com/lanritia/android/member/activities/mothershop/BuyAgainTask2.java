/*
 * Sends a buy-again request from the order detail screen and, on code "100", puts every product in
 * the response into the cart before opening the shopping-cart page. doRequest runs the API call
 * and handleResponse acts on the reply. Any other code shows the server's description in a toast.
 * Nothing is done once the activity is finishing.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.mothershop.BuyProdResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.UserAgainByReq;
import com.lanritia.android.member.domain.mothershop.UserAgainByRes;

/**
 * 从订单详情页请求，再次购买商品。
 *
 */
class BuyAgainTask2 extends BaseRequestTask {
	final OrderDetailActivity activity;
	public BuyAgainTask2(OrderDetailActivity act, Context context) {
		super(context);
		this.activity = act;
		
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return ShopApi2.getInstance(activity.getApplicationContext()).buyAgain((UserAgainByReq)req);
	}

	@Override	
	protected void handleResponse(BaseRes res) {
		// The reply can arrive after the user has left the screen, so all UI work is skipped for a
		// finishing activity.
		if(!activity.isFinishing()){
			if("100".equals(res.getCode())){
				// 请求服务器成功，商品加入购物车
				UserAgainByRes again = (UserAgainByRes)res;
				// One Y_Shop is built from the whole response and shared by every product added in
				// the loop below.
				Y_Shop shop = Y_Shop.objectToBean(again);
				int size = again.getPrdList().size();
				for(int j=0; j<size; ++j){
					
					BuyProdResBean bean = again.getPrdList().get(j);
					Y_Product product = Y_Product.objectToBean(bean);
					
					CartHelper.addProduct(shop, product,(Activity)(activity.context));
				}

				// The cart is shown in EventsDetailsActivity by passing the cart URL as the "url"
				// extra, with "entrance" set to 1.
				Intent intent=new Intent(activity,EventsDetailsActivity.class)
						.putExtra("url", MotherShopHomeActivityNew.shoppingCartUrl);
				intent.putExtra("entrance", 1);
				activity.startActivity(intent);
				
			}else{
				Toast.makeText(activity.getApplicationContext(), res.getDesc(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
