// Stand-in for the UnionPay payment plugin's screen (not served by any registry): a plain
// stand-in. It shows nothing, takes no money and at once returns to the caller with the extra
// "pay_result" that UPPayAssistEx chose ("cancel" unless a test set another answer).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

	public static final String EXTRA_ANSWER = "answer";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String answer = getIntent().getStringExtra(EXTRA_ANSWER);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", answer == null ? "cancel" : answer));
		finish();
	}
}
