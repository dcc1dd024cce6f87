/*
 * Collects a mobile number for an account that signed in by email or username, and asks the server
 * to send a validation code to it. Tapping the next-step button checks the network and the input,
 * then builds a send-code request and runs it on an EmailMobileSubmitTask, kept in a field so
 * onDestroy can cancel it. A receiver for the LOGGED_IN broadcast action finishes the screen. It
 * is registered in onCreate and unregistered in onDestroy, so the two calls must stay paired. Back
 * and the header's left button log the session out and return to LoginActivityNew, unless one of
 * the in-progress flags is set.
 */
package com.lanritia.android.member.activities.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.domain.user.CrmMemberLoginReq;
import com.lanritia.android.member.domain.user.UserActivateECardReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 显示用户输入手机号码界面，该手机号用于账号登录时用
 */
public class InputMobileForEmailLoginActivity extends BaseActivity {

	EditText mobileEditText;
	EmailMobileSubmitTask loginTask;
	/**
	 * Read only by onLeftButtonClick: while either flag is true, back and left-button presses do
	 * nothing.
	 */
	boolean loginInProgress = false;
	boolean thirdPartyLoginInProgress = false;

	private final BroadcastReceiver loggedInReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (LogUtil.DEBUG) {
				Log.d(logTag, "onReceive: " + intent);
			}
			InputMobileForEmailLoginActivity.this.finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.login_mobile_layout);
		initHeader();
		// Clears the exit flag on the ProcessInfo instance each time this screen is created.
		ProcessInfo.getInstance(getApplicationContext()).setToExit(false);
		findViewById(R.id.nextstep).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					ToastUtil.showShortToast("请检查网络", getApplicationContext());
				} else {
					EditText mobileET = (EditText)findViewById(R.id.mobile_txt);
					// The request is sent only when the network check and validateInput both pass;
					// otherwise nothing is built.
					if (validateInput(mobileET, 1000)) {
						UserActivateECardReq req = new UserActivateECardReq();
						req.setMobile(mobileET.getText().toString());
						req.setStep("send_validateCode");
						// Kept in the field rather than a local so that onDestroy can cancel a
						// request still running when the screen closes.
						loginTask = new EmailMobileSubmitTask(InputMobileForEmailLoginActivity.this,InputMobileForEmailLoginActivity.this);
						loginTask.showProgressDialog(R.string.doing_req_message);
						loginTask.execute(req);
					}

				}
			}
		});
		//Submit 改成：下一步
		((Button)findViewById(R.id.nextstep)).setText("下一步");
		// Any broadcast with this action finishes the screen, whichever component sends it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lanritia.intent.action.LOGGED_IN");
		registerReceiver(loggedInReceiver, intentFilter);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A task that is already cancelled, or was never started, is left alone.
		if (loginTask != null && !loginTask.isCancelled()) {
			loginTask.cancel(true);
		}
		// Must mirror the registerReceiver call in onCreate, because Android throws
		// IllegalArgumentException when a receiver is unregistered without being registered.
		unregisterReceiver(loggedInReceiver);
	}

	private void initHeader() {
		setLeftButtonVisibility(0);
		setTitleText("关联手机号");
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Returning early leaves the session logged in and the screen open while a login is
		// flagged as running.
		if (loginInProgress || thirdPartyLoginInProgress) {
			return;
		}
		//清除当前login token
		BasicApplication.getInstance().logout();
		Intent intent = new Intent(getApplicationContext(), LoginActivityNew.class);
		// SINGLE_TOP reuses an existing LoginActivityNew if it is already on top instead of
		// stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back follows the same path as the left button, so it also logs out and returns to the
		// login screen.
		onLeftButtonClick();
	}

	/**
	 * Asks the user to confirm first. Confirming sends a send_validateCode CrmMemberLoginReq for
	 * the given mobile on a local CrmLoginTask, which onDestroy does not cancel. Declining only
	 * closes the dialog.
	 */
	void confirmAndSendCode(String title, final String mobile) {
		showConfirmDialog(title, 0, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissConfirmDialog();
				CrmMemberLoginReq loginReq = new CrmMemberLoginReq();
				loginReq.setMobile(mobile);
				loginReq.setStep("send_validateCode");
				CrmLoginTask loginTask = new CrmLoginTask(InputMobileForEmailLoginActivity.this,InputMobileForEmailLoginActivity.this);
				loginTask.displayProgressDialog(R.string.doing_req_message);
				loginTask.execute(loginReq);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissConfirmDialog();
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
