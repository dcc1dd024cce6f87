/*
 * Prompt for a mobile number that is not registered. bindTips shows the number from the "mobile"
 * extra inside an HTML message, and the next-step button runs RegisterMobileTask with a
 * send_validateCode step for that number. A RESULT_OK returned by any activity it started is
 * passed back to its own caller, and then this screen finishes.
 */
package com.lanritia.android.member.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.user.RegisterByMobileReq;

/**
 * 显示当前手机号码未注册，推荐使用该手机号码注册一个新账号
 */
public class RegisterSuggestActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.register_tips);
		setTitleRes(R.string.login_137_tips_1);
		bindTips();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void bindTips() {
		// Final so the click listener below can capture the number.
		final String stringExtra = this.getIntent().getStringExtra("mobile");
		String html = "<font color=#000000>您输入了一个未注册的手机号码</font>"
				+ "<font color=#ff6600>" + stringExtra + "</font>"
				+ "<font color=#000000>，是否使用该手机号码注册一个新账号？</font>";
		((TextView) findViewById(R.id.register_tips_tv)).setText(Html
				.fromHtml(html));
		findViewById(R.id.nextstep).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				RegisterByMobileReq req = new RegisterByMobileReq();
				req.setMobile(stringExtra);
				// The step value selects sending a validation code for this number, not a full
				// registration.
				req.setStep("send_validateCode");
				RegisterMobileTask task = new RegisterMobileTask(
						RegisterSuggestActivity.this,
						RegisterSuggestActivity.this);
				task.displayProgressDialog(R.string.doing_req_message);
				task.execute(req);
			}
		});
	}


	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
	

	@Override
	public void onBackPressed() {
		onLeftButtonClick();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results are ignored and the prompt stays open.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

}
