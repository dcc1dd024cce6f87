package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;

class ShopCarAdapter$8 implements View.OnClickListener {

	final ShopCarAdapter adapter;
	final  Y_Product product;
	final Y_ShopCar_new carNew;
	
		ShopCarAdapter$8(ShopCarAdapter adapter,Y_Product product, Y_ShopCar_new carNew) {
			this.adapter=adapter;
			this.product=product;
			this.carNew=carNew;
		}
		
		@Override
		public void onClick(View v) {
			
			// Opens the product detail with the product and the cart's shop as extras, started
			// from the adapter's activity.
			Intent intent = new Intent(adapter. context, GoodsDetailActivity.class);
			intent.putExtra("Y_PRODUCT", product);
			intent.putExtra("Y_SHOP", carNew.getShop());
			adapter.activity.startActivity(intent);
		}

		
	}
