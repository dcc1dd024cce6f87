/*
 * Login screen with two modes held in the inherited mode field: 1 means mobile number plus
 * verification code, and 2 means username and password. The mode starts from the intent's type
 * extra, defaults to 2, and is switched by a radio group. The confirm button runs
 * onVerifyCodeFilled, which checks the requesting and exitOnBack flags, the network and the
 * inputs, then sends a CrmMemberLoginReq or a LoginReq through loginTask2. The QQ, Weibo and
 * WeChat buttons start third-party flows. Their results return through onActivityResult with
 * request codes 10 and 20, or, for WeChat, through a token left on WeiXinPlatform and picked up in
 * onResume. The ones shown here end in a ThirdPartyLoginTask, with requesting set to true. The
 * screen also loads a banner through WelcomeAdTask and, in debug builds or for one account id,
 * shows IPAddressChoosePopupWindow.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.WelcomePageReq;
import com.lanritia.android.member.activities.user.uiBlock.InputBlock;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.thirdparty.QQLoginBean;
import com.lanritia.android.member.bean.thirdparty.SinaWeiboBean;
import com.lanritia.android.member.bean.thirdparty.WeiXinLoginBean;
import com.lanritia.android.member.domain.sso.LoginReq;
import com.lanritia.android.member.domain.user.CrmMemberLoginReq;
import com.lanritia.android.member.domain.user.LoginByThirdPartyUserReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.thirdparty.outwardWeibo.qq.QqAuthManager;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatform;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.widget.MyAutoCompleteTextView;
import com.lanritia.android.member.widget.popup.IPAddressChoosePopupWindow;
import com.lanritia.android.member.wxapi.WXGetAccessTokenUtil.GetAccessTokenResult;
import com.lanritia.android.member.wxapi.WXPayUtil;
import com.tencent.tauth.Tencent;

import java.sql.Timestamp;

public class LoginActivityNew extends LoginRegisterActivityBase {
	private RadioGroup loginTypeGroup;
	private RadioButton mobileLoginRadio;
	private RadioButton accountLoginRadio;
	private IPAddressChoosePopupWindow ipAddressPopup;
	/**
	 * An AsyncTask runs only once, so initTask builds a fresh instance whenever this field is null
	 * or its task has finished.
	 */
	LoginTask loginTask2;
	private EditText verifyCodeEdit;
	private MyAutoCompleteTextView usernameEdit;
	private InputBlock uiBlockHelper;
	private View progressView;

	@Override
	protected int getLayoutId() {
		return R.layout.login_new_layout;
	}

	@Override
	protected void initContent() {
		// Without a type extra the screen opens in mode 2, username and password.
		mode = getIntent().getIntExtra("type", 2);
		setTitleText("登录");
		setRightButtonText("注册");

		submitButton.setText("立即登录");
		topButtonLayout.setVisibility(View.VISIBLE);
		emailLoginLayout.setVisibility(View.VISIBLE);
		thirdPartyLayout.setVisibility(View.VISIBLE);

		loginTypeGroup = (RadioGroup) findViewById(R.id.radio_group);
		loginTypeGroup.setOnCheckedChangeListener(this);
		mobileLoginRadio = (RadioButton) findViewById(R.id.radio_button_1);
		accountLoginRadio = (RadioButton) findViewById(R.id.radio_button_2);
		mobileLoginRadio.setText("手机登录");
		accountLoginRadio.setText("账号登录");

		verifyCodeEdit = (EditText) findViewById(R.id.et_verifycode);
		usernameEdit = (MyAutoCompleteTextView) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);

		//处理跳转登录携带的手机号参数
		String mobile = getIntent().getStringExtra("mobile");
		// When the caller passes a mobile extra, the mobile field is prefilled with it; an empty
		// or missing extra leaves the field as it is.
		if (!TextUtils.isEmpty(mobile)) {
			mobileInput.setText(mobile);
		}

		progressView = findViewById(R.id.im_progress);
		uiBlockHelper = new InputBlock(this, 1, null, this);
		// The same progress view is later checked by onBackPressed and onRightButtonClick, which
		// do nothing while it is visible.
		uiBlockHelper.setMobileInput(mobileInput);
		uiBlockHelper.setProgressView(progressView);
		uiBlockHelper.setListener(this);
		findViewById(R.id.iv_qq).setOnClickListener(this);
		findViewById(R.id.iv_weinxin).setOnClickListener(this);
		findViewById(R.id.iv_sina).setOnClickListener(this);
		findViewById(R.id.tv_forget_password).setOnClickListener(this);

		WelcomePageReq welcomePageReq = new WelcomePageReq();
		welcomePageReq.setModule("login");
		welcomePageReq.setHeight(20);
		// The banner is requested at the full screen width in pixels with a fixed height of 20.
		welcomePageReq.setWidth(DensityUtil.getDisplayMetrics((Context) this).widthPixels);
		WelcomeAdTask task = new WelcomeAdTask(this,this);
		task.execute(welcomePageReq);

		// The watcher uses code 1001, the same code passed to validateInput for the username field
		// in onVerifyCodeFilled.
		usernameEdit.addTextChangedListener(new EditTextWatcher(this,usernameEdit,1001));
	}

	@Override
	public void onResume() {
		super.onResume();
		// WeChat auth hands its token back through WeiXinPlatform rather than onActivityResult, so
		// every resume checks for a pending result.
		checkWeixinLoginResult();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (uiBlockHelper != null) {
			uiBlockHelper.cancel();
		}
	}

	@Override
	public void onBackPressed() {
		// The screen finishes only when no progress view is showing, but the login type below is
		// reset to 0 on every back press.
		if (progressView == null || progressView.getVisibility() != View.VISIBLE) {
			finish();
		}
		if (1 == BasicApplication.getInstance().getLoginType()) {
			//清除当前登录标志
			BasicApplication.getInstance().setLoginType(0);
		}
	}

	@Override
	protected void initTask() {
		loginTask2 = new LoginTask(LoginActivityNew.this,LoginActivityNew.this);
		// Cancelling the progress dialog stops the task and clears both flags, so the login and
		// third-party buttons respond again.
		loginTask2.setCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (loginTask2 != null) {
					loginTask2.closeProgressDialog();
					loginTask2.cancel(true);
				}
				exitOnBack = false;
				requesting = false;
			}
		});
	}

	@Override
	protected void setupListeners() {
		findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onVerifyCodeFilled();
				}
			});
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Mode 1 shows the mobile layout; mode 2 shows the account layout and, in debug builds,
		// prefills its fields.
		if(checkedId == mobileLoginRadio.getId()) {
			mobileInput.requestFocus();
			mode = 1;
			mobileLoginLayout.setVisibility(View.VISIBLE);
			emailLoginLayout.setVisibility(View.GONE);

		} else if(checkedId == accountLoginRadio.getId()) {

			usernameEdit.requestFocus();
			mode = 2;
			mobileLoginLayout.setVisibility(View.GONE);
			emailLoginLayout.setVisibility(View.VISIBLE);
			fillSavedCredentials();
		}

	}

	private void fillSavedCredentials() {
		// Only in debug builds: fills the fields from the debug preferences, or from fixed
		// defaults when those are empty.
		if(LogUtil.DEBUG){
			String name = SharedPrefsUtils.getDebugString("name",getApplicationContext());
			if(TextUtils.isEmpty(name)){
				usernameEdit.setText("testuser");
				// Moves the caret to the end of the default name.
				usernameEdit.setSelection(usernameEdit.getText().toString().length());
			}else{
				usernameEdit.setText(name);
			}

			String pwd = SharedPrefsUtils.getDebugString("pwd",getApplicationContext());
			if(TextUtils.isEmpty(pwd)){
				passwordInput.setText("PASSWORD_PLACEHOLDER");
			}else{
				passwordInput.setText(pwd);
			}
		}
	}

	@Override
	public void onRightButtonClick() {
		// Opening registration also finishes this screen, but only while no request progress is
		// showing.
		if (progressView == null || progressView.getVisibility() != View.VISIBLE) {
			Intent intent = new Intent(this,RegisterActivityNew.class);
			startActivity(intent);
			finish();
		}
	}

	public void returnToLogin() {
		onBackPressed();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The popup appears in debug builds, or when the stored user's mid matches the fixed id in
		// isTestAccount.
		if (LogUtil.DEBUG || isTestAccount()) {
			showIpAddressPopup();
		}
	}

	private boolean isTestAccount() {
		String mid = "1000001";
		// The mid goes through String.valueOf so that it can be compared as text with the fixed
		// id.
		String value = String.valueOf(UserInfo.getInstance(getApplicationContext()).getUser().getMid());
		return mid.equalsIgnoreCase(value);
	}

	private void showIpAddressPopup() {
		ipAddressPopup = new IPAddressChoosePopupWindow(this,getWindow().getDecorView());
		ipAddressPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		ipAddressPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		ipAddressPopup.show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_qq:
				onQqLoginClick();
				break;
			case R.id.iv_weinxin:
				onWeiXinLoginClick();
				break;
			case R.id.iv_sina:
				onSinaLoginClick();
				break;
			case R.id.tv_forget_password:
				startActivity(new Intent(this,GetPasswordActivityNew.class));
				break;
		}
	}

	public void onWeiXinLoginClick() {
		// Ignored while a mobile or account login (exitOnBack) or a third-party login (requesting)
		// is in flight.
		if (!exitOnBack && !requesting) {
			StatService.onEvent(this, "LoginMethod", "WeiXin");
			BasicApplication.getInstance().trackEvent(this, "LoginMethod", "WeiXin");
			// Without the WeChat app installed, only a toast is shown and no login starts.
			if (WXPayUtil.getInstance(getApplicationContext()).isWXAvilible()) {
				loginByWeiXin();
			} else {
				ToastUtil.showLongToast("手机还没安装微信喔~");
			}
		}
	}
	public void onSinaLoginClick() {
		if (!exitOnBack && !requesting) {
			StatService.onEvent(this, "LoginMethod", "SinaWB");
			BasicApplication.getInstance().trackEvent(this, "LoginMethod", "SinaWB");
			// Request code 10 is what onActivityResult matches to handle the Weibo result.
			startOAuthLogin(10);
		}
	}
	public void onQqLoginClick() {
		if (!exitOnBack && !requesting) {
			// The Tencent instance is created once and cached on QqAuthManager for later clicks.
			Tencent tencent = QqAuthManager.getInstance().getTencent();
			if (tencent == null) {
				tencent = Tencent.createInstance(QqAuthManager.getAppId(), this);
				QqAuthManager.getInstance().setTencent(tencent);
			}
			// Uses single sign-on through the QQ client when it is available; otherwise falls back
			// to web OAuth with request code 20.
			if (tencent.isSupportSSOLogin(this)) {
				//通过qq客户端
				StatService.onEvent(this, "LoginMethod", "QQClient");
				BasicApplication.getInstance().trackEvent(this, "LoginMethod", "QQClient");
				loginByQqClient();
			} else {
				//通过web server
				StatService.onEvent(this, "LoginMethod", "QQ");
				BasicApplication.getInstance().trackEvent(this, "LoginMethod", "QQ");
				startOAuthLogin(20);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 100 is handled; any other result returns without starting a login or
		// changing the flags.
		if (resultCode == 100) {
			LoginByThirdPartyUserReq loginByThirdPartyUserReq = new LoginByThirdPartyUserReq();
			SinaWeiboBean sinaWeiboBean;
			if (requestCode == 10) {
				StatService.onEvent(this, "LoginSuccess", "SinaWB");
				BasicApplication.getInstance().trackEvent(this, "LoginSuccess", "SinaWB");
				sinaWeiboBean = getSinaWeiboBean();
				loginByThirdPartyUserReq.setUserType("sina");
				LogUtil.error(logTag, "Sina -1 - " + new Timestamp(System.currentTimeMillis()));
				loginByThirdPartyUserReq.setUid(sinaWeiboBean.getUid());
				LogUtil.error(logTag, "Sina - 1.5 - bean getUid value =  " + sinaWeiboBean.getUid());
				LogUtil.error(logTag, "Sina - 2 - " + new Timestamp(System.currentTimeMillis()));
				loginByThirdPartyUserReq.setAccess_token(sinaWeiboBean.getAccessToken());
				loginByThirdPartyUserReq.setToken_expire_date(sinaWeiboBean.getExpiresIn());

				loginTask = new ThirdPartyLoginTask(this, this);
				loginTask.showProgressDialog(R.string.doing_req_message2);
				loginTask.execute(loginByThirdPartyUserReq);
				// Setting requesting blocks further third-party clicks and onVerifyCodeFilled
				// until the flag is cleared.
				requesting = true;
			} else if (requestCode == 20) {
				StatService.onEvent(this, "LoginSuccess", "QQ");
				BasicApplication.getInstance().trackEvent(this, "LoginSuccess", "QQ");
				LoginByThirdPartyUserReq loginByThirdPartyUserReq2 = new LoginByThirdPartyUserReq();
				LogUtil.error(logTag, "QQ - 1 - " + new Timestamp(System.currentTimeMillis()));
				if (requestCode == 20) {
					QQLoginBean qqlb = getQqLoginBean();
					loginByThirdPartyUserReq2.setUserType("qq");
					// An empty QQ uid returns before any request, so requesting stays false and
					// the buttons remain usable.
					if (TextUtils.isEmpty(qqlb.getUid())) {
						return;
					}
					loginByThirdPartyUserReq2.setUid(qqlb.getUid());
					loginByThirdPartyUserReq2.setAccess_token(qqlb.getAccessToken());
					loginByThirdPartyUserReq2.setToken_expire_date(qqlb.getExpiresIn());
				}
				LogUtil.error(logTag, "QQ - 2 - " + new Timestamp(System.currentTimeMillis()));

				loginTask = new ThirdPartyLoginTask(this, this);
				loginTask.showProgressDialog(R.string.doing_req_message2);
				loginTask.execute(loginByThirdPartyUserReq2);
				requesting = true;
			}

		}
	}

	@Override
	public void setInputsEnabled(boolean enabled) {
		submitButton.setEnabled(enabled);
		mobileInput.setEnabled(enabled);
		verifyCodeEdit.setEnabled(enabled);
		usernameEdit.setEnabled(enabled);
		passwordInput.setEnabled(enabled);
		findViewById(R.id.count_tv).setEnabled(enabled);
		// Disabled state also recolours the submit text to b2_new, so the button looks inactive,
		// not just unresponsive.
		if (enabled) {
			submitButton.setTextColor(this.getResources().getColor(R.color.white));
		} else {
			submitButton.setTextColor(this.getResources().getColor(R.color.b2_new));
		}
	}

	@Override
	protected void onVerifyCodeFilled() {
		if (!exitOnBack && !requesting) {
			// Rebuilds loginTask2 if the previous one finished, because an executed AsyncTask
			// cannot be executed again.
			if(loginTask2 == null || loginTask2.getStatus() == AsyncTask.Status.FINISHED) {
				initTask();
			}

			if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				ToastUtil.showShortToast("请检查网络", getApplicationContext());
			} else {
				//手机快捷登录
				if (1 == mode) {
					if(validateInput(mobileInput, 1000) && validateInput(verifyCodeEdit,10000)) {
						// A login already running shows a toast instead of starting a second
						// request.
						if (loginTask2 != null && AsyncTask.Status.RUNNING == loginTask2.getStatus()) {
							Toast.makeText(LoginActivityNew.this, R.string.tip_frequant_do_login, Toast.LENGTH_SHORT).show();
						} else {
							CrmMemberLoginReq loginReq = new CrmMemberLoginReq();
							loginReq.setMobile(mobileInput.getText().toString());
							loginReq.setValidateCode(verifyCodeEdit.getText().toString());
							// Set before execute. The shown code clears it only in the dialog's
							// cancel listener, and until then it blocks every login entry point.
							exitOnBack = true;
							loginTask2.showProgressDialog(R.string.doing_req_message);
							loginTask2.execute(loginReq);
						}
					}
				} else if (2 == mode) {
					//邮箱或账户登录
					if (validateInput(usernameEdit, 1001) && validateInput(passwordInput, 1002)) {
						if (loginTask2 != null && AsyncTask.Status.RUNNING == loginTask2.getStatus()) {
							Toast.makeText(LoginActivityNew.this, R.string.tip_frequant_do_login, Toast.LENGTH_SHORT).show();
						} else {
							LoginReq loginReq = new LoginReq();
							loginReq.setUsername(usernameEdit.getText().toString());
							loginReq.setPassword(passwordInput.getText().toString());
							exitOnBack = true;
							loginTask2.showProgressDialog(R.string.doing_req_message);
							loginTask2.execute(loginReq);
						}
					}
				}
			}
		}
	}

	/**
	 * 微信登录时,若已经获取到access token结果,直接进行第三方登录请求
	 */
	private void checkWeixinLoginResult() {
		// The pending result is set to null before it is handled, so a later resume does not send
		// the same WeChat login twice.
		GetAccessTokenResult result = WeiXinPlatform.getInstance().getAccessTokenResult();
		if (result == null) {
			LogUtil.debug(logTag, "isFromWeiXinLogin - false");
		} else {
			WeiXinPlatform.getInstance().setAccessTokenResult(null);
			handleWeixinLogin(result);
			LogUtil.debug(logTag, "isFromWeiXinLogin - true");
		}
	}
	private void handleWeixinLogin(final GetAccessTokenResult result) {
		if (result != null) {
			WeiXinLoginBean wxb = getWeiXinLoginBean();
			// Saves the token result to shared preferences, then reloads the bean so that the
			// request below uses the stored values.
			wxb.setValuesIntoSharedPreference(result);
			wxb = getWeiXinLoginBean();
			if (this instanceof LoginActivityNew) {
				StatService.onEvent(this, "LoginSuccess", "WeiXin");
				BasicApplication.getInstance().trackEvent(this, "LoginSuccess", "WeiXin");
				// Starts a WeChat-side request with the access token, with WeiXinLoginCallback as
				// its callback, and then sends the server login request right after it.
				WeiXinPlatform.getInstance().requestWithToken(result.accessToken, new WeiXinLoginCallback(this));
				LoginByThirdPartyUserReq loginByThirdPartyUserReq = new LoginByThirdPartyUserReq();
				// For WeChat, the uid sent to the server is the stored openid.
				loginByThirdPartyUserReq.setUserType("weixin_app");
				loginByThirdPartyUserReq.setUid(wxb.getOpenid());
				loginByThirdPartyUserReq.setAccess_token(wxb.getAccessToken());
				loginByThirdPartyUserReq.setToken_expire_date(wxb.getExpiresIn());

				loginTask = new ThirdPartyLoginTask(this, this);
				loginTask.showProgressDialog(R.string.doing_req_message2);
				loginTask.execute(loginByThirdPartyUserReq);
				requesting = true;
			}
		} else {
			LogUtil.debug(logTag, logTag + " - GetAccessTokenResult is null");
		}
	}
}
