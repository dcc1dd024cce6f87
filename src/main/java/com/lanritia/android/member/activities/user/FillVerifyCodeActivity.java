/*
 * Lets the user enter an SMS verification code for a mobile number passed in the intent, for
 * registration, code login or password recovery depending on the "type" extra. Each new intent
 * reformats and shows the number, may auto-submit a code it carries, restarts a once-a-second
 * timer and registers a receiver that closes the screen on a logged-in broadcast. The countdown
 * handler shows the seconds left, then offers a re-get link and a call-400 dialog. Submitting or
 * resending builds a register or login request with a step value and runs it through a
 * FillVerifyCodeRequestTask. onDestroy stops the timer, task, handler and receiver.
 */
package com.lanritia.android.member.activities.user;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.user.CrmMemberLoginReq;
import com.lanritia.android.member.domain.user.RegisterByMobileReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticTextWatcher;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.Call400Dialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 填写验证码
 * 
 */
public class FillVerifyCodeActivity extends BaseActivity {
	private static final int DEFAULT_MODE = 0;
	public static final String TYPE_REGISTER = "by_register";
	public static final String TYPE_LOGIN = "by_login";
	public static final String TYPE_GET_PWD = "by_getpwd";
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;

	public static final int MOBILE_LENGTH = 7;
	public static final int CODE_LENGTH = 6;

	TextView countView;
	public TextView tipView;
	Timer timer;
	TimerTask countdownTask;
	/**
	 * After initFromIntent this holds the spaced display form, e.g. "138 1234 5678", while
	 * mobileDigits holds the same 11 characters without spaces.
	 */
	String mobile;
	String mobileDigits;
	Dialog call400Dialog;
	private FillVerifyCodeRequestTask requestTask;
	// 登录成功后结束自己
	private final BroadcastReceiver loggedInReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (LogUtil.DEBUG) {
				Log.d(logTag, "onReceive: " + intent);
			}
			finish();
		}
	};

	public static int instanceCount = 0;
	/**
	 * Decremented once per handled message. Example: starting at 120 the label reads 120 down to 1
	 * over 120 messages, and the 121st message finds 0 and switches to the re-get state.
	 */
	int countdown = 120;// 120秒后重新获取
	Handler countdownHandler = new Handler() {
		// 倒计时结束后提供二次获取验证码

		@Override
		public void handleMessage(Message msg) {

			if (countdown == 0) {
				// The timer is cancelled first so it schedules no further runs, then the label
				// becomes an underlined, clickable re-get link.
				stopTimer();
				countView
						.setText(Html
								.fromHtml("<html><body><u><font "
										+ " color='#fc4633'>重新获取</u></font></body></html>"));
				countView.setClickable(true);

				// The call-400 dialog needs the number, so with an empty mobile it is skipped
				// after a toast.
				if (mobile == null || mobile.length() == 0) {
					// unexpected
					ToastUtil.showLongToast("号码不能为空");
					return;
				}

				call400Dialog = new Call400Dialog(FillVerifyCodeActivity.this,
						R.style.call_400_dialog, mobileDigits);
				call400Dialog.show();
			} else {
				countView.setTextColor(getResources().getColor(R.color.b5));
				countView.setText(countdown + "秒后重新获取");
				countView.setClickable(false);
				countdown--;
			}
		}

		// Cancels and clears both timer and task, leaving the fields null so the null checks in
		// onDestroy skip them.
		private void stopTimer() {
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
			if (countdownTask != null) {
				countdownTask.cancel();
				countdownTask = null;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.fill_code);
		// The launch intent goes through onNewIntent, so first launch and later deliveries share
		// one setup path.
		onNewIntent(getIntent());
		bindCodeWatcher();
	}

	private void bindCodeWatcher() {
		EditText codeEdt = (EditText) this.findViewById(R.id.code_txt);
		codeEdt.addTextChangedListener(new StatisticTextWatcher(getApplicationContext(), "000301"));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setTitleRes(R.string.fillpwd_137_title);
		initFromIntent(intent);
		startCountdown();
		// Must follow initFromIntent, which assigns countView; on a first launch countView would
		// otherwise still be null here.
		bindClicks();

		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("com.lanritia.intent.action.LOGGED_IN");
		registerReceiver(loggedInReceiver, filter2);
	}

	private void startCountdown() {
		// A new intent starts a fresh timer; the one still running from before is stopped first.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		countdownTask = new ResendCodeTimerTask(this);
		// First run after 200 ms, then every 1000 ms.
		timer.schedule(countdownTask, 200, 1000);
	}

	private void bindClicks() {
		((TextView) this.findViewById(R.id.textView_tip2)).setOnClickListener(this);
		View submit = findViewById(R.id.submit);
		submit.setOnClickListener(this);
		countView.setOnClickListener(this);
	}

	/**
	 * 跳转到400电话确认页
	 */
	protected void openIvrConfirm() {
		Intent intent = new Intent(this, ConfirmIVRActivity.class);
		// Passes the mobile and type extras unchanged to the confirm screen.
		intent.putExtra("mobile", this.getIntent().getStringExtra("mobile"));
		intent.putExtra("type", this.getIntent().getStringExtra("type"));
		startActivity(intent);
	}

	private void initFromIntent(Intent intent) {
		String mobileIntent = intent.getStringExtra("mobile");
		mobile = mobileIntent;
		// The mobile extra must hold at least 11 characters; it is split 3-4-4, e.g. "13812345678"
		// gives "138", "1234", "5678", and anything past the eleventh character is dropped.
		String first = mobile.substring(0, 3);
		String second = mobile.substring(3, 7);
		String third = mobile.substring(7, 11);
		mobileDigits = first + second + third;
		mobile = first + " " + second + " " + third;

		TextView mobileTxt = (TextView) this.findViewById(R.id.mobile_tv);
		mobileTxt.setText(mobile);

		setupPolicyBar(intent.getStringExtra("type"));

		String codeIntent = intent.getStringExtra("code");
		// A code carried in the intent is filled in and submitted at once, without waiting for the
		// submit button.
		if (!TextUtils.isEmpty(codeIntent)) {
			EditText codeView = (EditText) findViewById(R.id.code_txt);
			codeView.setText(codeIntent);
			submitCode();
		}

		countView = (TextView) this.findViewById(R.id.count_tv);
	}

	private void setupPolicyBar(String type) {
		View policyBar = findViewById(R.id.policy_bar);
		// 查看注册条款
		final TextView registerTermByMobileTv = (TextView) findViewById(R.id.register_term_by_mobile);
		registerTermByMobileTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						ServiceAndPolicyActivity.class));
			}
		});
		// The terms bar is shown only for registration; a null or any other type hides it.
		if (!TYPE_REGISTER.equals(type)) {
			policyBar.setVisibility(View.GONE);
		} else {
			policyBar.setVisibility(View.VISIBLE);
		}
	}

	private void submitCode() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// Type and number come from the intent extras, not the spaced mobile field, so the
			// request carries the unformatted number.
			String type = getIntent().getStringExtra("type");
			String phone = getIntent().getStringExtra("mobile");
			String code = ((EditText) findViewById(R.id.code_txt)).getText()
					.toString();
			// An empty code only shows a toast; a type matching none of the three constants sends
			// nothing and shows nothing.
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showLongToast("验证码不能为空");
			} else if (TYPE_REGISTER.equals(type)) {
				submitRegister(phone, code);
			} else if (TYPE_LOGIN.equals(type)) {
				// Only the login path logs statistics; password recovery sends the same login
				// request without them.
				StatService.onEvent(this, "LoginInputValidateCode", "ClickConfirm");
				BasicApplication.getInstance().trackEvent(this, "LoginInputValidateCode", "ClickConfirm");
				submitLogin(phone, code);
			} else if (TYPE_GET_PWD.equals(type)) {
				submitLogin(phone, code);
			}
		} else {
			ToastUtil.showShortToast(getResources().getString(
					R.string.check_network), getApplicationContext());
		}
	}

	private void submitRegister(String phone, String code) {
		RegisterByMobileReq req = new RegisterByMobileReq();
		req.setMobile(phone);
		req.setValidateCode(code);
		// This step string marks a code submission; the resend methods below use the same request
		// classes with "send_validateCode".
		req.setStep("sumit_validateCode");
		// Each submit or resend replaces requestTask, so onDestroy cancels only the latest task.
		requestTask = new FillVerifyCodeRequestTask(
				FillVerifyCodeActivity.this, FillVerifyCodeActivity.this);
		requestTask.displayProgressDialog(R.string.doing_req_message);
		requestTask.execute(req);
	}

	final void submitLogin(String phone, String code) {
		CrmMemberLoginReq req = new CrmMemberLoginReq();
		req.setMobile(phone);
		req.setValidateCode(code);
		req.setStep("sumit_validateCode");
		requestTask = new FillVerifyCodeRequestTask(
				FillVerifyCodeActivity.this, this);
		requestTask.displayProgressDialog(R.string.doing_req_message);
		requestTask.execute(req);
	}

	private void resendCode() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			String type = getIntent().getStringExtra("type");
			String phone = getIntent().getStringExtra("mobile");
			// Routing matches submitCode: registration uses RegisterByMobileReq, while login and
			// password recovery both use CrmMemberLoginReq.
			if (TYPE_REGISTER.equals(type)) {
				requestRegisterCode(phone);
			} else if (TYPE_LOGIN.equals(type)) {
				requestLoginCode(phone);
			} else if (TYPE_GET_PWD.equals(type)) {
				requestLoginCode(phone);
			}
		} else {
			ToastUtil.showShortToast(getResources().getString(
					R.string.check_network), getApplicationContext());
		}
	}

	private void requestLoginCode(String phone) {
		CrmMemberLoginReq req = new CrmMemberLoginReq();
		req.setMobile(phone);
		req.setStep("send_validateCode");
		requestTask = new FillVerifyCodeRequestTask(
				FillVerifyCodeActivity.this, this);
		requestTask.displayProgressDialog(R.string.doing_req_message);
		requestTask.execute(req);
	}

	private void requestRegisterCode(String phone) {
		RegisterByMobileReq req = new RegisterByMobileReq();
		req.setMobile(phone);
		req.setStep("send_validateCode");
		requestTask = new FillVerifyCodeRequestTask(
				FillVerifyCodeActivity.this, this);
		requestTask.displayProgressDialog(R.string.doing_req_message);
		requestTask.execute(req);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		((TextView) findViewById(R.id.textView_tip2)).setEnabled(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onNewIntent.
		unregisterReceiver(loggedInReceiver);
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
			requestTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		if (countdownHandler != null) {
			// Drops pending messages with what 0, then releases the handler.
			countdownHandler.removeMessages(0);
			countdownHandler = null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanritia.android.member.activities.BaseActivity#onClick(android.view
	 * .View)
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submit:
			submitCode();
			break;
		// The handler makes countView non-clickable on each countdown tick and clickable again at
		// zero, so this case mainly fires once the countdown ends.
		case R.id.count_tv:
			// 统计-点击重新获取验证码
			StatService.onEvent(this, "LoginInputValidateCode",
					"ReRequestValidateCode");
			BasicApplication.getInstance().trackEvent(this, "LoginInputValidateCode",
					"ReRequestValidateCode");
			resendCode();
			break;
		case R.id.textView_tip2:
			// 统计-点击400获取验证码
			StatService.onEvent(this, "LoginInputValidateCode",
					"getValidateCodeBy400");
			BasicApplication.getInstance().trackEvent(this, "LoginInputValidateCode",
					"getValidateCodeBy400");
			TextView tipView = (TextView) findViewById(R.id.textView_tip2);
			// Disabled to block repeat taps while the confirm screen opens; onResume enables it
			// again.
			tipView.setEnabled(false);
			openIvrConfirm();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
