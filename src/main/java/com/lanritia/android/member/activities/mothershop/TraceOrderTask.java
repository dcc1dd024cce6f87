/*
 * Fetches the tracking history of the shown order and opens TrackOrderActivity2 with it. A
 * progress dialog appears as soon as the task is built; handleResponse closes it unless the
 * activity is finishing. On success it passes the order form list, the next status and the order
 * id; on failure it toasts the server's description.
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

class TraceOrderTask extends BaseRequestTask {

	final MotherShopOrderDetailActivity activity;

	public TraceOrderTask(MotherShopOrderDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Showing the dialog here means building the task is enough to display it, before any
		// request is sent.
		this.displayProgressDialog(R.string.doing_req_message);
	}

	@Override
	protected BaseRes doRequest(BaseReq baseReq) {
		return ShopApi2.getInstance(activity.getApplicationContext()).traceUserOrderForm(
				(TraceUserOrdFormReqV200) baseReq);
	}

	@Override
	protected void handleResponse(final BaseRes baseRes) {
		if (activity.isFinishing()) {
			return;
		}
		this.closeProgressDialog();
		if ("100".equals(baseRes.getCode())) {
			TraceUserOrdFormResV200 modeRes = (TraceUserOrdFormResV200) baseRes;
			Intent intent = new Intent(activity, TrackOrderActivity2.class);
			// The cast picks the Serializable overload of putExtra; a list that is not
			// Serializable fails here with a ClassCastException.
			intent.putExtra("orderFormList",
					(Serializable) modeRes.getOrderFormList());
			intent.putExtra("nextStatus", modeRes.getNextStatus());
			intent.putExtra("ordId",
					activity.helper.getOrderId());
			activity.startActivity(intent);
		} else {// 失败
			Toast.makeText(activity.getApplicationContext(),
					baseRes.getDesc(), Toast.LENGTH_LONG).show();
		}
	}

}
