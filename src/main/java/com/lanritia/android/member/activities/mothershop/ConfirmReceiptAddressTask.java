/*
 * Confirms receipt of the shown order's goods through ShopApi2. On code "100" it toasts success
 * and opens SureTakeGoodsActivity for a result, passing the point figures from the response and
 * the order id; on any other code it toasts the server's description.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.AddConfRecptAddrRes;

class ConfirmReceiptAddressTask extends BaseRequestTask {

	final MotherShopOrderDetailActivity activity;
	
	public ConfirmReceiptAddressTask(MotherShopOrderDetailActivity activity,Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq baseReq)
	{
		// Unlike the other order tasks, the request is passed on without a cast.
		return  ShopApi2.getInstance(activity.getApplicationContext()).sumtReceiveProduct(baseReq);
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
			Toast.makeText(activity.getApplicationContext(), "操作成功",
					Toast.LENGTH_LONG).show();
			// A success response must be an AddConfRecptAddrRes; its four string fields go into
			// extras, the term name under the key "temnName".
			AddConfRecptAddrRes modeRes = (AddConfRecptAddrRes) baseRes;
			String isExPointByTerm=modeRes.getIsExPointByTerm();
			String point=modeRes.getPoint();
			String temnName=modeRes.getTermName();
			String extraPoint=modeRes.getExtraPoint();
			Intent intent = new Intent(activity,SureTakeGoodsActivity.class);
			intent.putExtra("isExPointByTerm",isExPointByTerm);
			intent.putExtra("temnName",temnName);
			intent.putExtra("point",point);
			intent.putExtra("extraPoint",extraPoint);
			// The id is read from the activity's launching intent through the helper.
			intent.putExtra("ordId",activity.helper.getOrderId());
			// The outcome is delivered to the activity's onActivityResult with request code 3.
			activity.startActivityForResult(intent,3);
		}
		else
		{
			Toast.makeText(activity.getApplicationContext(), baseRes.getDesc(),
					Toast.LENGTH_LONG).show();
		}
	}

}
