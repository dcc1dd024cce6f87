package com.lanritia.android.member.activities.mothershop;

import android.view.View;

import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.orderhelper.CartHelper;

class ShopCarAdapter$1 implements View.OnClickListener {
	
	final ShopCarAdapter adapter;
	final Y_ShopCar_new carNew;
	
	ShopCarAdapter$1(ShopCarAdapter adapter,Y_ShopCar_new carNew){
		this.adapter=adapter;
		this.carNew=carNew;
	}
	
	@Override
	public void onClick(View v) {
		// Keeps the bottom checkbox and selectAll in step with this shop. Clearing one shop clears
		// global select-all; when every cart is selected, it is set again.
		if (!carNew.getSelectAll()) {// 如果选中的商品不全
			adapter.activity.bottomBar.setChecked(false);// 全选按钮置为未选中
			adapter.activity.selectAll=false;
		}else if (CartHelper.isAllSelected(adapter.activity.shopCarList)) {// 如果筛选后全选，应该为判断店铺全选的情况
			adapter.activity.bottomBar.setChecked(true);
			adapter.activity.selectAll=true;
		}
		// 刷新所有商品的选中状态
		adapter.selectAllProducts(carNew);
		adapter.activity.refreshBottomBar();
	}

}
