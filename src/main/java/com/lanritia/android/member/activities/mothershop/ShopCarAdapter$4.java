package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;

// +
class ShopCarAdapter$4 implements View.OnClickListener {

	final ShopCarAdapter adapter;
	final Y_Product product;
	final Y_ShopCar_new carNew;
	
	ShopCarAdapter$4(ShopCarAdapter adapter,Y_Product product,Y_ShopCar_new carNew){
		this.adapter=adapter;
		this.product=product;
		this.carNew=carNew;
	}
	
	@Override
	public void onClick(View v) {
		// Raises the quantity, then refreshes totals, the list and the +/- button states, and
		// broadcasts SHOP_CAR so other receivers see the change.
		product.IncreaseBuyAmount();
		adapter.activity.refreshBottomBar();
		adapter.notifyDataSetChanged();
		adapter.activity.updateQuantityButtons(carNew.getShop(),product);
		adapter.activity.context.sendBroadcast(new Intent(
		"com.edwar.mama100.intent.action.SHOP_CAR"));
	}

}
