package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.home.ShopCarBottomListener;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.ProdBean;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * Checkout callback for the NowBuyActivity bottom bar; it needs a working network.
 */
class NowBuyActivity$1 implements ShopCarBottomListener {
	
	NowBuyActivity$1(NowBuyActivity nowbuyactivity) {
			super();
			activity = nowbuyactivity;
	}
	
	@Override
	public void onCheckout() {
		if (NetworkUtil.isNetworkAvailable(activity.mContext)) {
			// A delivery-address flag of "0" sends the user to add an address first, with request
			// 1000. Null or any other value goes straight to order submission.
			if (UserInfo.getInstance(activity.mContext)
					.getHasDeliverAddress() != null
					&& UserInfo.getInstance(activity.mContext)
							.getHasDeliverAddress()
							.equals("0")) { // 没有过收获地址
				Intent mIntent = new Intent(activity.getApplicationContext(),
						AddOrEditAddressActivity.class);
				activity.startActivityForResult(mIntent, 1000);
			} else {
				Intent intent = new Intent(activity.getApplicationContext(),
						SubmitOrderActivityNew.class);
				AppConstants.FROM_NOWBUY_TO_SUMITORDER = true;
				AppConstants.FROM_SHOPCAR_TO_SUMITORDER = false;
				((ProdBean) activity.shopCarBean.getProdBeanlList().get(0))
						.setProdCount(activity.product.getBuyAmount());
				intent.putExtra("shopCarBeanCurrent", activity.shopCarBean);
				intent.putExtra("Y_ShopCar_new", activity.orderCars());
				activity.startActivity(intent);
			}
		} else {
			ToastUtil.showShortToast(activity.getResources().getString(R.string.check_network), activity.mContext);
		}
	}
	
	@Override
	public void onCheckoutRefresh() {			
		}
	
	final NowBuyActivity activity;
}
