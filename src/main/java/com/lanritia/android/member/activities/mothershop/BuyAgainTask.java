/*
 * Requests a repeat purchase of the order shown in MotherShopOrderDetailActivity and, on success,
 * opens the shopping-cart web page with the returned cart. doRequest sends the request through
 * ShopApi2, and handleResponse then closes the progress dialog and either starts the cart screen
 * or toasts the server's description.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.UserAgainByReq;
import com.lanritia.android.member.domain.mothershop.UserAgainByRes;

class BuyAgainTask extends BaseRequestTask {

	final MotherShopOrderDetailActivity activity;

	public BuyAgainTask(MotherShopOrderDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq baseReq) {
		// The request must be a UserAgainByReq; any other BaseReq fails this cast with a
		// ClassCastException.
		return ShopApi2.getInstance(activity.getApplicationContext()).buyAgain(
				(UserAgainByReq) baseReq);
	}

	@Override
	protected void handleResponse(final BaseRes baseRes) {
		// While the activity is finishing the method returns before closeProgressDialog, so this
		// response changes nothing on screen.
		if (activity.isFinishing()) {
			return;
		}
		this.closeProgressDialog();
		// Only code "100" counts as success; the response is turned into a Y_ShopCar_new and
		// passed to the cart page with entrance 1.
		if ("100".equals(baseRes.getCode())) {// 成功
			UserAgainByRes response = (UserAgainByRes) baseRes;
			Y_ShopCar_new carResult = Y_ShopCar_new.ObjectToList(response);
			Intent intent = new Intent(activity, EventsDetailsActivity.class)
					.putExtra("url", MotherShopHomeActivityNew.shoppingCartUrl);
			intent.putExtra("entrance", 1);
			intent.putExtra("Y_ShopCar_new", carResult);
			activity.startActivity(intent);
		} else {// 失败
			Toast.makeText(activity.getApplicationContext(),
					baseRes.getDesc(), Toast.LENGTH_LONG).show();
		}
	}

}
