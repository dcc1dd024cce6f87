/*
 * Asks the shop manager to sign an order for Alipay, using the order code and the shared current
 * pay code. update() then closes the progress dialog and either forwards the signed result to
 * PayOnlineUtil.submitPrepayTask or shows the server's description as a toast.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamashop.domain.EncodeALiOrderReq;
import com.lanritia.android.member.activities.mamashop.domain.EncodeALiOrderRes;
import com.lanritia.android.member.util.ToastUtil;

final class EncodeAliOrderTask extends AbTaskListener {
	EncodeALiOrderRes result = null;
	final String orderCode;
	final Activity activity;
	final ProgressDialog dialog;

	EncodeAliOrderTask(String orderCode, Activity activity, ProgressDialog dialog) {
		this.orderCode = orderCode;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void get() {
		EncodeALiOrderReq encodeALiOrderReq = new EncodeALiOrderReq();
		encodeALiOrderReq.setOrderCode(orderCode);
		encodeALiOrderReq.setPaytypeCode(PayOnlineUtil.currentPayCode);
		result = (EncodeALiOrderRes) PayOnlineUtil.shopManager.encodeALiOrder(encodeALiOrderReq);
	}

	@Override
	public void update() {
		if (!activity.isFinishing()) {
			if (dialog.isShowing())
				dialog.dismiss();
			// Goes ahead only when a result exists, its code equals "100" ignoring case, and its
			// signed data is non-empty. Every other case, including a null result, ends in a
			// toast.
			if (result!=null && "100".equalsIgnoreCase(result.getCode()) && !TextUtils.isEmpty(result.getSignedData())) {
				PayOnlineUtil.submitPrepayTask(result, orderCode);
			} else {
				if (result != null && result.getDesc() != null)
					ToastUtil.showLongToast(result.getDesc());
				else
					ToastUtil.showLongToast("");
			}
		}
	}
}
