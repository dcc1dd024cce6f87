/*
 * Mobile-number registration screen built on LoginRegisterActivityBase. initContent shows the
 * register layout, connects an InputBlock to the mobile field and progress view, pre-fills the
 * number from the intent and requests the register ad. The submit button validates mobile, code
 * and password, then runs RegisterByMobileTask, creating a new task when the last one has
 * finished. Back, left and right buttons do nothing while the progress view is visible, and
 * dialogClickListener sends the user either to profile editing or home.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.WelcomePageReq;
import com.lanritia.android.member.activities.user.uiBlock.InputBlock;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.user.RegisterByMobileReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

/**
 * 作用：实现手机注册功能
 */
public class RegisterActivityNew extends LoginRegisterActivityBase {

	// 手机注册
	RegisterByMobileTask registerTask;

	CommonTwoButtonsDialog confirmDialog;// 确认弹框
	private View progressView;
	InputBlock inputBlock;
	RegisterLoginTask welcomeHelper;

	/**
	 * 作用： 设置按钮监听事件
	 */
	private View.OnClickListener dialogClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reacts to the two buttons of confirmDialog, which it dismisses first when the dialog
			// exists.
			switch (v.getId()) {
			// 进入资料编辑界面
			case R.id.tv_cancel: {
				if (confirmDialog != null) {
					confirmDialog.dismiss();
				}
				// Opens profile editing marked as a first registration and passes the current
				// Y_User from UserInfo.
				Intent intent = new Intent(RegisterActivityNew.this,
						EditProfileActivity.class);
				intent.putExtra("is_first_register", true);
				intent.putExtra("Y_User",
						UserInfo.getInstance(getApplicationContext())
								.getY_User());
				startActivity(intent);
				break;
			}
			// 直接进入首页界面
			case R.id.tv_confirm:
				if (confirmDialog != null) {
					confirmDialog.dismiss();
				}
				startActivity(new Intent(getApplicationContext(),
						NavigatorHomeActivity.class));
				// The LOGGED_IN broadcast makes the base receiver finish this screen and any other
				// login or register screen; the cached user name and info on BasicApplication are
				// then cleared.
				sendBroadcast(new Intent("com.lanritia.intent.action.LOGGED_IN"));
				BasicApplication.cachedUserInfo = null;
				BasicApplication.cachedUserName = null;
				break;
			default:
				break;
			}

		}
	};

	/**
	 * 作用： 设置布局
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.register_new_layout;
	}
	
	@Override
	protected void initContent() {
		setTitleText("账号注册");
		setRightButtonText("登录");
		submitButton.setText("注册");
		registerLayout.setVisibility(View.VISIBLE);
		passwordInput = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
		progressView = this.findViewById(R.id.im_progress);
		// The InputBlock gets the mobile field and progress view, and this activity is set as its
		// listener.
		inputBlock = new InputBlock(this, 0, null, this);
		inputBlock.setMobileInput(mobileInput);
		inputBlock.setProgressView(progressView);
		inputBlock.setListener(this);
		TextView tvservice = (TextView) findViewById(R.id.tv_tip);
		tvservice.setText(Html
				.fromHtml(getString(R.string.register_serviceandpolicy_tip)));
		tvservice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						ServiceAndPolicyActivity.class));
			}
		});
		// A "mobile" extra, such as the number passed from RegisterSuggestActivity, pre-fills the
		// field; an empty or missing extra leaves it blank.
		String mobileIntent = this.getIntent().getStringExtra("mobile");
		if (!TextUtils.isEmpty(mobileIntent)) {
			mobileInput.setText(mobileIntent);
		}

		// Requests the "register" ad sized 20 high and the full screen width in pixels, marking
		// requesting before the WelcomeAdTask starts.
		WelcomePageReq ad = new WelcomePageReq();
		ad.setModule("register");
		ad.setHeight(20);
		DisplayMetrics dm = DensityUtil.getDisplayMetrics((Context) this);
		int screenWidth = dm.widthPixels;
		ad.setWidth(screenWidth);
		requesting = true;
		new WelcomeAdTask(this, this).execute(ad);
		StatisticsUtil.addPV(this.getApplicationContext(), "1130100");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the InputBlock after the base has released its receiver and SMS observer.
		if (inputBlock != null) {
			inputBlock.cancel();
		}
	}

	/**
	 * 作用：按下手机的返回按钮是的监听事件
	 */
	@Override
	public void onBackPressed() {

		// A visible progress view means a request is running, so the screen stays open.
		if (progressView == null || progressView.getVisibility() != View.VISIBLE) {// 判断是否在登录请求过程中
			finish();
		}
		// A login type of 1 is reset to 0 even when the screen stays open.
		if (BasicApplication.getInstance().getLoginType() == 1) {
			BasicApplication.getInstance().setLoginType(0);
		}
	}

	@Override
	protected void initTask() {
		// 手机号注册
		registerTask = new RegisterByMobileTask(this, this);
	}

	@Override
	protected void setupListeners() {
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisticsUtil.addPV(getApplicationContext(), "1130101");

				if (smsObserver != null) {
					// Calls the SMS observer by hand, as if the SMS provider had changed.
					smsObserver.onChange(true);
				}

				// An AsyncTask can execute only once, so a second tap after a finished attempt,
				// for example a failed registration, gets a fresh task.
				if (registerTask == null
						|| registerTask.getStatus() == AsyncTask.Status.FINISHED) {
					initTask();
				}
				if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					ToastUtil.showShortToast("请检查网络", getApplicationContext());
				} else {

					// The checks short-circuit in the order mobile, code, password, so the first
					// field that fails stops the rest and no request is sent.
					if (validateInput(mobileInput, 1000)
							&& validateInput(verifyCodeInput, 10000)
							&& validateInput(passwordInput, 1002)) {// 如果校验通过

						RegisterByMobileReq req = new RegisterByMobileReq();
						req.setMobile(mobileInput.getText().toString());
						req.setValidateCode(verifyCodeInput.getText().toString());
						req.setPassword(passwordInput.getText().toString());
						registerTask
								.showProgressDialog(R.string.doing_req_message);
						registerTask.execute(req);
					}
				}
			}
		});
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	@Override
	public void onRightButtonClick() {
		// Switches to the login screen and closes this one, unless a request is showing progress.
		if (progressView == null || progressView.getVisibility() != View.VISIBLE) {// 判断是否在请求数据中
			startActivity(new Intent(this, LoginActivityNew.class));
			finish();
		}
	}
	
	@Override
	public void onLeftButtonClick() {
		// Routes to onBackPressed, so the progress-view check applies here and the base requesting
		// check does not.
		onBackPressed();
	}
	@Override
	public void setInputsEnabled(boolean enabled) {
		// Also toggles count_tv, so the code button cannot be used while a request is running.
		submitButton.setEnabled(enabled);
		mobileInput.setEnabled(enabled);
		verifyCodeInput.setEnabled(enabled);
		passwordInput.setEnabled(enabled);
		findViewById(R.id.count_tv).setEnabled(enabled);
	}

}
