/*
 * Shared base for the login and register screens. onCreate sets the subclass layout, routes the
 * launch intent through onNewIntent, binds the common views, then calls the subclass hooks
 * initContent, initTask and setupListeners in that order, so those hooks can rely on the inherited
 * view fields. An SMS content observer and a LOGGED_IN broadcast receiver are registered here and
 * released in onDestroy; the receiver closes the screen when that broadcast arrives. Codes
 * delivered through onVCodeReceived are decrypted into the code field, and third-party auth
 * results become a login request run by ThirdPartyLoginTask.
 */
package com.lanritia.android.member.activities.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.ThirdPartyLoginActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.user.uiBlock.LoadingListener;
import com.lanritia.android.member.activities.user.uiBlock.VCodeListener;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.bean.thirdparty.QQLoginBean;
import com.lanritia.android.member.bean.thirdparty.SinaWeiboBean;
import com.lanritia.android.member.domain.user.LoginByThirdPartyUserReq;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StringUtil;

import java.sql.Timestamp;

public abstract class LoginRegisterActivityBase extends ThirdPartyLoginActivity implements
		RadioGroup.OnCheckedChangeListener, VCodeListener, LoadingListener {
	public static final int MODE_LOGIN = 1;
	public static final int MODE_REGISTER = 2;
	/**
	 * While true, onLeftButtonClick (and so the back key) no longer finishes the activity.
	 */
	protected boolean exitOnBack = false;
	/**
	 * Set true when a third-party login task starts, and by subclasses; while true,
	 * onLeftButtonClick does not finish.
	 */
	protected boolean requesting = false;
	protected int mode = MODE_LOGIN;// 1 means login mode, 2 means register
									// mode
	protected ThirdPartyLoginTask loginTask;
	protected View topButtonLayout;
	protected TextView titleView;
	protected EditText mobileInput;
	protected EditText passwordInput;
	protected View registerLayout;
	protected View mobileLoginLayout;
	protected View emailLoginLayout;
	protected Button submitButton;
	protected View thirdPartyLayout;
	protected ImageView adImage;
	public SmsCodeObserver smsObserver;
	protected EditText verifyCodeInput;
	ThirdPartyReqHolder helper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before onNewIntent and initViews, which look views up by id.
		super.setContentView(getLayoutId());
		// Sends the launch intent through onNewIntent, so the title bar, the exit flag and the
		// receiver registration are also handled on first launch.
		onNewIntent(getIntent());
		initViews();
		helper = new ThirdPartyReqHolder(this);
		// The subclass hooks run after initViews and helper creation, so fields such as
		// submitButton and mobileInput are already set inside them.
		initContent();
		initTask();
		setupListeners();
	}

	private void initViews() {
		topButtonLayout = findViewById(R.id.layout_login_base_top_button);
		mobileLoginLayout = findViewById(R.id.layout_login_by_mobile_layout);
		emailLoginLayout = findViewById(R.id.layout_login_by_email_layout);
		registerLayout = findViewById(R.id.layout_register_layout);
		thirdPartyLayout = findViewById(R.id.layout_login_base_thirdparty);
		submitButton = (Button) findViewById(R.id.btn_sure);
		adImage = (ImageView) findViewById(R.id.iv_ad);
		// The ad URL comes from the view's tag; only a value that StringUtil.isValidUrl accepts
		// opens EventsDetailsActivity with it under the "url" extra, and otherwise the click does
		// nothing.
		adImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = (String) v.getTag();
				if (StringUtil.isValidUrl(url)) {
					Log.d("advertist", url);
					Intent it = new Intent(getApplicationContext(), EventsDetailsActivity.class);
					it.putExtra("url", url);
					startActivity(it);
				}
			}
		});

		mobileInput = (EditText) this.findViewById(R.id.et_mobile);
		mobileInput.setFocusableInTouchMode(true);
		mobileInput.setFocusable(true);
		// The mobile field takes focus at once, and the soft keyboard is toggled next to it.
		mobileInput.requestFocus();
		mobileInput.addTextChangedListener(new EditTextWatcher(this, mobileInput,
				1000));
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		CheckBox cb = (CheckBox) this.findViewById(R.id.cb_forget_password);
		// Checked shows the password as plain text and unchecked masks it again; passwordInput is
		// assigned by the subclass in initContent, which runs before any click can happen.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
							| InputType.TYPE_CLASS_TEXT);
				} else {
					passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
							| InputType.TYPE_CLASS_TEXT);
				}
				Editable etable = passwordInput.getText();
				// Puts the cursor back at the end of the text after the input type change.
				Selection.setSelection(etable, etable.length());

			}
		});

		verifyCodeInput = (EditText) findViewById(R.id.et_verifycode);
		// The observer gets this activity twice, a Handler on the creating thread and the code
		// field; it watches the SMS provider and its descendants until onDestroy unregisters it.
		smsObserver = new SmsCodeObserver(this, this, new Handler(), verifyCodeInput);
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true,  
	    smsObserver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setTitleBarVisibility(View.VISIBLE);
		// Resets the shared ProcessInfo exit flag each time this screen receives an intent.
		ProcessInfo.getInstance(getApplicationContext()).setToExit(false);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.intent.action.LOGGED_IN");
		registerReceiver(loggedInReceiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases both registrations made in onNewIntent and initViews.
		unregisterReceiver(loggedInReceiver);
		getContentResolver().unregisterContentObserver(smsObserver);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// The screen closes only when neither exitOnBack nor requesting is set.
		if (!exitOnBack && !requesting) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The back key goes through the same checks as the title bar's left button.
		onLeftButtonClick();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected abstract void initContent();

	protected abstract void initTask();

	protected abstract void setupListeners();

	protected abstract int getLayoutId();
	
	public abstract void setInputsEnabled(boolean enabled);

	/**
	 * Any screen that broadcasts LOGGED_IN, such as RegisterActivityNew after registering, closes
	 * every open screen built on this base.
	 */
	private BroadcastReceiver loggedInReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (LogUtil.DEBUG) {
				Log.d(logTag, "onReceive: " + intent);
			}
			finish();
		}
	};

	@Override
	public void onVCodeReceived(String vCode) {
		String decodeCode ;
		try {
			// Decrypts with DesUtils using its common key; any exception leaves the decoded value
			// as an empty string.
			decodeCode = DesUtils.decrypt(DesUtils.DES_COMMON_KEY, vCode);
		} catch (Exception e) {
			decodeCode = "";
			LogUtil.error("LoginRegisterActivityBase","decode error");
		}
		// A non-empty raw code writes the decrypted text into the field, empty if decryption
		// failed, and then fires onVerifyCodeFilled.
		if (!TextUtils.isEmpty(vCode)) {
			((EditText) findViewById(R.id.et_verifycode)).setText(decodeCode);
			onVerifyCodeFilled();
		}
	}
	
	/**
	 * No-op hook that subclasses can override to react once the code field has been filled
	 * automatically.
	 */
	protected void onVerifyCodeFilled() {
	}

	@Override
	protected void onSinaLoginResult(boolean isSuccess) {

	}

	@Override
	protected void onQqLoginResult(boolean isSuccess) {

	}

	@Override
	protected void onAuthResult(boolean isSuccess, int partyNumber) {
		// partyNumber 10 builds a request with user type "sina" from the Sina Weibo bean, 20
		// builds one with user type "qq" from the QQ bean, and any other value starts nothing.
		LoginByThirdPartyUserReq thirPartyLoginReq = new LoginByThirdPartyUserReq();
		if (partyNumber == 10) {
			SinaWeiboBean bean = this.getSinaWeiboBean();
			thirPartyLoginReq.setUserType("sina");
			LogUtil.error(logTag, "Sina -1 - " + new Timestamp(System.currentTimeMillis()));
			thirPartyLoginReq.setUid(bean.getUid());
			LogUtil.error(logTag, "Sina - 1.5 - bean getUid value =  " + bean.getUid());

			LogUtil.error(logTag, "Sina - 2 - " + new Timestamp(System.currentTimeMillis()));
			thirPartyLoginReq.setAccess_token(bean.getAccessToken());
			thirPartyLoginReq.setToken_expire_date(bean.getExpiresIn());
			loginTask = new ThirdPartyLoginTask(this, this);
			loginTask.showProgressDialog(R.string.doing_req_message2);
			loginTask.execute(thirPartyLoginReq);
			// Set only after execute, so from then on the left and back buttons do not close the
			// screen.
			requesting = true;

			// 如果是QQ
		} else if (partyNumber == 20) {
			LoginByThirdPartyUserReq thirPartyLoginReq2 = new LoginByThirdPartyUserReq();
			LogUtil.error(logTag, "QQ - 1 - " + new Timestamp(System.currentTimeMillis()));
			if (partyNumber == 20) {
				QQLoginBean bean = this.getQqLoginBean();
				thirPartyLoginReq2.setUserType("qq");
				thirPartyLoginReq2.setUid(bean.getUid());
				thirPartyLoginReq2.setAccess_token(bean.getAccessToken());
				thirPartyLoginReq2.setToken_expire_date(bean.getExpiresIn());
			}
			LogUtil.error(logTag, "QQ - 2 - " + new Timestamp(System.currentTimeMillis()));
			loginTask = new ThirdPartyLoginTask(this, this);
			loginTask.showProgressDialog(R.string.doing_req_message2);
			loginTask.execute(thirPartyLoginReq2);
			requesting = true;
		}
	}
	
	/**
	 * Checks whether READ_SMS is granted to this app's package, falling back to the fixed package
	 * name when the application info is null or has no name.
	 */
	boolean hasSmsPermission() {
		PackageManager packageManager = this.getPackageManager();
		String pkgName = null;
		if (getApplicationInfo() != null) {
			pkgName = getApplicationInfo().packageName;
		}
		if (TextUtils.isEmpty(pkgName)) {
			pkgName = "com.lanritia.android.member";
		}
		return packageManager.checkPermission("android.permission.READ_SMS",
				pkgName) == PackageManager.PERMISSION_GRANTED;
	}
	
	@Override
	public void hideLoading() {
		// Loading callbacks lock the inputs while a request shows its progress and unlock them
		// afterwards.
		setInputsEnabled(true);		
	}

	@Override
	public void showLoading() {
		setInputsEnabled(false);
	}
}
