/*
 * Checks WeChat payment status for an order id and the shared current pay code. It goes through
 * the application's ShopApi2 instance rather than the shop manager. update() then passes the
 * response to PayOnlineUtil.handlePayStatusResult.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.app.ProgressDialog;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamashop.domain.CheckPayStatusRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusReq;

final class QueryWeiXinPayStatusTask extends AbTaskListener {

	final String orderId;
	final ProgressDialog dialog;
	CheckPayStatusRes result;

	QueryWeiXinPayStatusTask(String orderId, ProgressDialog dialog) {
		this.orderId = orderId;
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ab.task.AbTaskListener#get()
	 */
	@Override
	public void get() {
		CheckWeiXinPayStatusReq req = new CheckWeiXinPayStatusReq();
		req.setOrderId(orderId);
		req.setPaytypeCode(PayOnlineUtil.currentPayCode);
		ShopApi2 api = ShopApi2.getInstance(PayOnlineUtil.application);
		// Casts the API's answer to CheckPayStatusRes, so a response of any other type throws
		// here.
		result = (CheckPayStatusRes) api.checkWeiXinPayStatus(req);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ab.task.AbTaskListener#update()
	 */
	@Override
	public void update() {
		if (!PayOnlineUtil.currentActivity.isFinishing()) {
			dialog.dismiss();
			PayOnlineUtil.handlePayStatusResult(result, orderId);
		}
	}

}
