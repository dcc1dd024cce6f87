/*
 * Fetches order details for MotherShopOrderDetailActivity through getOrderDetails. handleResponse
 * closes the inherited progress dialog first. Then, if the activity is not finishing, it toasts
 * the response for any code other than "100" or passes the response to showOrderDetail.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.OrderDetailsReq;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 订单详情查询Task
 */
class MotherShopOrderDetailTask extends BaseRequestTask {
	final MotherShopOrderDetailActivity activity;
	public MotherShopOrderDetailTask(MotherShopOrderDetailActivity act, Context context) {
		super(context);
		this.activity = act;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return ShopApi2.getInstance(activity.getApplicationContext()).getOrderDetails((OrderDetailsReq)req);
	}

	@Override	
	protected void handleResponse(BaseRes res) {

		// Closed before the finishing check, so the dialog goes away even when the screen is
		// closing.
		closeProgressDialog();
		if(!activity.isFinishing()){
			if (!res.getCode().equals("100")) {
				// 请求服务器失败，弹出Toast
				ToastUtil.showLongToast(res);
				closeProgressDialog();
			} else {
				activity.showOrderDetail(res);
			}
		}
	
	}
}
