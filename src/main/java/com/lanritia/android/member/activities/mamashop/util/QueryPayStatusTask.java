/*
 * Checks payment status by order id plus the shared current pay code. get() keeps the response for
 * update(), which closes the dialog and passes the response with the id to
 * PayOnlineUtil.handlePayStatusResult.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.app.ProgressDialog;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamashop.domain.CheckPayStatusReq;
import com.lanritia.android.member.domain.base.BaseRes;

final class QueryPayStatusTask extends AbTaskListener {

	final String orderId;
	final ProgressDialog dialog;
	BaseRes result;

	QueryPayStatusTask(String orderId, ProgressDialog dialog) {
		this.orderId = orderId;
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ab.task.AbTaskListener#get()
	 */
	@Override
	public void get() {
		CheckPayStatusReq checkPayStatusReq = new CheckPayStatusReq();
		checkPayStatusReq.setOrderId(orderId);
		checkPayStatusReq.setPaytypeCode(PayOnlineUtil.currentPayCode);
		result = PayOnlineUtil.shopManager.checkPayStatus(checkPayStatusReq);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ab.task.AbTaskListener#update()
	 */
	@Override
	public void update() {
		// If the shared current activity is finishing, nothing happens and the dialog stays open.
		if (!PayOnlineUtil.currentActivity.isFinishing()) {
			dialog.dismiss();
			PayOnlineUtil.handlePayStatusResult(result, orderId);
		}
	}

}
