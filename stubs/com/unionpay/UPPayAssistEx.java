// Stand-in for the UnionPay payment plugin (not served by any registry): a plain stand-in for the
// payment. Both calls open com.unionpay.uppay.PayActivity (or the screen given) for a result,
// request code 10; it takes no money and returns the extra "pay_result" = "cancel" (not paid).
// Only a test's own call, answerNextPay, sets another answer ("success", "fail", "cancel"), for
// the next payment alone.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

	static final int REQUEST_CODE = 10;

	private static String nextAnswer;

	/** A test's own call: the next payment answers this pay_result. */
	public static synchronized void answerNextPay(String payResult) {
		nextAnswer = payResult;
	}

	public static void startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		start(activity, PayActivity.class);
	}

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String orderInfo, String mode) {
		start(activity, payActivity);
	}

	private static void start(Activity activity, Class<?> payActivity) {
		String answer;
		synchronized (UPPayAssistEx.class) {
			answer = nextAnswer != null ? nextAnswer : "cancel";
			nextAnswer = null;
		}
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra(PayActivity.EXTRA_ANSWER, answer);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
