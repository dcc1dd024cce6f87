package com.lanritia.android.member.activities.mothershop;

import android.view.View;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;

class ShopCarAdapter$6 implements View.OnClickListener {

	final ShopCarAdapter adapter;
	final Y_ShopCar_new carNew;
	final Y_Product product;
	ShopCarAdapter$6(ShopCarAdapter adapter,Y_ShopCar_new carNew,Y_Product product){
		this.adapter=adapter;
		this.carNew=carNew;
		this.product=product;
	}
	
	@Override
	public void onClick(View v) {
		// Only asks for confirmation; the product is removed in confirmDeleteProduct when the user
		// confirms.
		adapter.activity.confirmDeleteProduct(carNew, carNew.getPackets(), product); // 确定删除该商品	
	}
}
