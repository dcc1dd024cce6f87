package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

class ShopCarAdapter$7 implements View.OnClickListener {

	final ShopCarAdapter adapter ;
	final Y_Product product;
	final Y_ShopCar_new carNew;
	
	ShopCarAdapter$7(ShopCarAdapter adapter,Y_Product product, Y_ShopCar_new carNew) {
		this.adapter=adapter;
		this.product=product;
		this.carNew=carNew;
	}
	
	@Override
	public void onClick(View v) {

		// Needs a network. A product that is not a special-sales product, in a cart with a shop,
		// opens that shop's product list. Otherwise a brand id that is not empty and not "0" opens
		// the brand list, and anything else opens the category page. A null intent from the parser
		// shows an error toast.
		if(NetworkUtil.isNetworkAvailable(adapter.context)){
		
			Intent intent = null ;
			if(!product.isSpecialSalesProduct() && !carNew.isShopEmpty()){
				String curl = BasicApplication.getInstance().getHttpUrl() + ShopCarActivity.PRODUCTS_LIST_TERMINAL_URL
						+ carNew.getShop().getCode();
				intent = UrlParser.getInstance(adapter.context).parse(curl, null);
			}else if( !TextUtils.isEmpty(product.getBrandId()) && !product.getBrandId().equals("0")){ // 有标识为品牌的
				String purl = BasicApplication.getInstance().getHttpUrl() + ShopCarActivity.PRODUCTS_LIST_BRAND_URL
						+ product.getBrandId();
				intent = UrlParser.getInstance(adapter.context).parse(purl, null);
			}else{
				// 没有品牌时打开商品分类页
				intent = UrlParser.getInstance(adapter.context).parse(BasicApplication.getInstance().getHttpUrl() + "/html5/o2o/product3.2/products_category_v4.1.html?showTitle=0", null);
			}
			if(intent!=null){
				adapter.context.startActivity(intent);
			}else{
				ToastUtil.showLongToast("链接地址不正确");
			}
		}else{
			ToastUtil.showShortToast(adapter.context.getResources().getString(R.string.check_network), adapter.context);
		}
	
	}

}
