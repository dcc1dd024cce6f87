/*
 * Requests the tracking data for the order in OrderDetailActivity, with the inherited progress
 * dialog shown from construction. On code "100" it opens TrackOrderActivity2 with the reply's
 * order-form list, the next status and the activity's ordId. Other codes toast the server's
 * description. Nothing is shown once the activity is finishing.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.TraceUserOrdFormReqV200;
import com.lanritia.android.member.domain.mothershop.TraceUserOrdFormResV200;

import java.io.Serializable;

/**
 * 订单跟踪请求
 */
class TraceOrderTask2 extends BaseRequestTask {
	final OrderDetailActivity activity;
	public TraceOrderTask2(OrderDetailActivity act, Context context) {
		super(context);
		this.activity = act;
		displayProgressDialog(R.string.doing_req_message);//显示加载框
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return ShopApi2.getInstance(activity.getApplicationContext()).traceUserOrderForm((TraceUserOrdFormReqV200)req);
	}

	@Override	
	protected void handleResponse(BaseRes res) {
		
		if(!activity.isFinishing()){
			closeProgressDialog();
			if("100".equals(res.getCode())){

				Intent intent = null;
				TraceUserOrdFormResV200 traceRes = (TraceUserOrdFormResV200)res;

				intent = new Intent(activity,TrackOrderActivity2.class);

				// 传递订单列表等信息
				intent.putExtra("orderFormList", (Serializable)traceRes.getOrderFormList());
				intent.putExtra("nextStatus", traceRes.getNextStatus());
				// ordId comes from the activity, not from the tracking reply.
				intent.putExtra("ordId", activity.ordId);
				activity.startActivity(intent);
			}else{
				Toast.makeText(activity.getApplicationContext(), res.getDesc(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
