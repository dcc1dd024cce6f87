/*
 * Cancels the order shown in MotherShopOrderDetailActivity through ShopApi2. On code "100" it
 * toasts success, sets the activity's static needRefresh flag and reloads the order detail; on any
 * other code it toasts the server's description.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.CancelUserOrdReq;

class CancelOrderTask extends BaseRequestTask
{
	final MotherShopOrderDetailActivity activity;
	
	public CancelOrderTask(MotherShopOrderDetailActivity activity,Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq baseReq)
	{
		// The request must be a CancelUserOrdReq, or the cast throws.
		return  ShopApi2.getInstance(activity.getApplicationContext()).cancelUserOrder((CancelUserOrdReq) baseReq);
	}

	@Override
	protected void handleResponse(BaseRes baseRes)
	{
		if(activity.isFinishing()==true)
		{
			// 判断activity是否存在的
			return;
		}
		this.closeProgressDialog();
		if ("100".equals(baseRes.getCode()))
		{
			Toast.makeText(activity.getApplicationContext(), "成功取消订单",
					Toast.LENGTH_LONG).show();
			// The flag is set before loadOrderDetail, so it is already true while the reload runs.
			MotherShopOrderDetailActivity.needRefresh=true;
			activity.loadOrderDetail();
		}
		else
		{
			Toast.makeText(activity.getApplicationContext(), baseRes.getDesc(),
					Toast.LENGTH_LONG).show();
		}
	}

}
