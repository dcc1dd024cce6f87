/*
 * Fetches UnionPay payment info for an order code and, if it is usable, launches the UnionPay
 * PayActivity with it. Otherwise it shows the server's description or a fixed failure message.
 * When a batch submit result exists, it then opens the order-succeed screen with false. get()
 * stores the typed response that update() reads.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamashop.domain.QueryUnionPayInfoRes;
import com.lanritia.android.member.activities.mamashop.domain.UnionPayReq;
import com.lanritia.android.member.activities.mothershop.SubmitOrderActivityNew;
import com.lanritia.android.member.util.ToastUtil;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

final class QueryUnionPayTask extends AbTaskListener {

	final String orderCode;
	final ProgressDialog dialog;
	final Activity activity;
	QueryUnionPayInfoRes result;

	QueryUnionPayTask(String orderCode, Activity activity, ProgressDialog dialog) {
		this.orderCode = orderCode;
		this.activity = activity;
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ab.task.AbTaskListener#get()
	 */
	@Override
	public void get() {
		super.get();
		UnionPayReq queryUnionPayInfoReq = new UnionPayReq();
		queryUnionPayInfoReq.setOrderCode(orderCode);
		result = (QueryUnionPayInfoRes) PayOnlineUtil.shopManager.queryUnionMobilePayInfo(queryUnionPayInfoReq);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ab.task.AbTaskListener#update()
	 */
	@Override
	public void update() {
		super.update();
		if (!activity.isFinishing()) {
			if (dialog.isShowing())
				dialog.dismiss();
			// Launching needs a non-null result, code "100" ignoring case, and a non-empty result
			// string, which is passed as the payment data.
			if (result != null && "100".equalsIgnoreCase(result.getCode()) && !TextUtils.isEmpty(result.getResult())) {
				UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, result.getResult(), "");
			} else {
				if (result != null && result.getDesc() != null)
					ToastUtil.showLongToast(result.getDesc());
				else
					ToastUtil.showLongToast("银联在线支付失败");
				// Reached only on failure; the order-succeed screen opens only while
				// SubmitOrderActivityNew holds a last batch submit result.
				if (SubmitOrderActivityNew.lastBatchSubmitRes != null) {
					PayOnlineUtil.goToOrderSucceed(false);
				}
			}
		}
	}

}
