/*
 * Requests WeChat prepay info in get() for an order id with the shared current pay code. update()
 * then closes the dialog and passes the stored result to PayOnlineUtil.handleWeixinPrepayResult.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoReq;

/**
 * 微信预支付请求异步
 */
final class WXPrePayTask extends AbTaskListener {
	BaseRes result = null;
	final String orderId;
	final Activity activity;
	final ProgressDialog dialog;

	WXPrePayTask(String orderId, Activity activity, ProgressDialog dialog) {
		this.orderId = orderId;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void get() {
		WXPrePayInfoReq wxPrePayInfoReq = new WXPrePayInfoReq();
		wxPrePayInfoReq.setOrderId(orderId);
		wxPrePayInfoReq.setPaytypeCode(PayOnlineUtil.currentPayCode);
		result = PayOnlineUtil.shopManager.getWeiXinPrePayInfo(wxPrePayInfoReq);
	}

	@Override
	public void update() {
		// Skipped while the activity is finishing, which also leaves the dialog open.
		if (!activity.isFinishing()) {
			dialog.dismiss();
			// 处理微信预支付的结果
			PayOnlineUtil.handleWeixinPrepayResult(result);
		}
	}
}
