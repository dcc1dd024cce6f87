// Stand-in for the Alipay payment SDK (not served by any registry): a plain stand-in for the
// payment. It takes no money: pay() answers "not paid", as the string
// "resultStatus={8000};memo={未支付};result={}", where 8000 is the status that the app treats as
// the user breaking off. Only a test's own call, answerNextPay, sets another status, for the next
// pay() alone.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static final String UNPAID = "8000";

	private static String nextStatus;

	public PayTask(Activity activity) {
	}

	/** A test's own call: the next pay() answers this result status (e.g. "9000"). */
	public static synchronized void answerNextPay(String resultStatus) {
		nextStatus = resultStatus;
	}

	/** Blocks like the real payment does, so it must run off the main thread. */
	public String pay(String orderInfo) {
		String status;
		synchronized (PayTask.class) {
			status = nextStatus != null ? nextStatus : UNPAID;
			nextStatus = null;
		}
		return "resultStatus={" + status + "};memo={" + (UNPAID.equals(status) ? "未支付" : "") + "};result={}";
	}
}
