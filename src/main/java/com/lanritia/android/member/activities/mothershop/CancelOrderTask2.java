/*
 * Cancels the order shown in OrderDetailActivity through the cancelUserOrder API. On code "100" it
 * shows a toast, sets the static OrderDetailActivity.needRefresh flag so the main page reloads,
 * and calls loadOrderDetail to reload this page. Any other code toasts the server's description,
 * and a finishing activity is left alone.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.CancelUserOrdReq;

/**
 * 订单取消请求
 */
class CancelOrderTask2 extends BaseRequestTask {
	final OrderDetailActivity activity;
	public CancelOrderTask2(OrderDetailActivity act, Context context) {
		super(context);
		this.activity = act;
		
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		// The request must be a CancelUserOrdReq; any other BaseReq fails the cast.
		return ShopApi2.getInstance(activity.getApplicationContext()).cancelUserOrder((CancelUserOrdReq)req);
	}

	@Override	
	protected void handleResponse(BaseRes res) {
		if(!activity.isFinishing()){
			if("100".equals(res.getCode())){

				Toast.makeText(activity.getApplicationContext(), "成功取消订单", Toast.LENGTH_LONG).show();
				// 取消成功后，主页需要刷新
				OrderDetailActivity.needRefresh = true;

				// 上述任务执行完毕后，直接刷新自己
				activity.loadOrderDetail();
			}else{
				Toast.makeText(activity.getApplicationContext(), res.getDesc(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
