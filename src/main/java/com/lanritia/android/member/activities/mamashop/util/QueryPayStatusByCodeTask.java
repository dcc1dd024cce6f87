/*
 * Checks an order's payment status by order code. get() sends the code to the shop manager and
 * keeps the response. update() closes the dialog and hands that response and the code to
 * PayOnlineUtil.handlePayStatusResult.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.app.ProgressDialog;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamashop.domain.CheckPayStatusReq;
import com.lanritia.android.member.domain.base.BaseRes;

final class QueryPayStatusByCodeTask extends AbTaskListener {

	final String orderCode;
	final ProgressDialog dialog;
	BaseRes result;

	QueryPayStatusByCodeTask(String orderCode, ProgressDialog dialog) {
		this.orderCode = orderCode;
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ab.task.AbTaskListener#get()
	 */
	@Override
	public void get() {
		CheckPayStatusReq checkPayStatusReq = new CheckPayStatusReq();
		checkPayStatusReq.setOrderCode(orderCode);
		result = PayOnlineUtil.shopManager.checkPayStatusByOrderCode(checkPayStatusReq);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ab.task.AbTaskListener#update()
	 */
	@Override
	public void update() {
		// Uses PayOnlineUtil's shared current activity rather than one passed in, so that activity
		// must be set before this task finishes.
		if (!PayOnlineUtil.currentActivity.isFinishing()) {
			dialog.dismiss();
			PayOnlineUtil.handlePayStatusResult(result, orderCode);
		}
	}

}
