/*
 * Verifies an SMS code for a mobile number given in the intent, sending it with the intent's
 * numeric type (default 2) through a VerifyMobileCodeRequestTask. On creation it registers two
 * receivers, for reset-password and logged-in broadcasts, each of which finishes the screen. It
 * also registers a content observer on the SMS provider that is handed the code field. Other taps
 * go back, open the service terms, or open the dialer with a cached service number. onDestroy
 * cancels the input block and the request task and unregisters both receivers and the observer.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.user.req.VerifyMobileSmsCodeReq;
import com.lanritia.android.member.activities.user.uiBlock.InputBlock;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 填写验证码 New版
 * 
 * 
 */
public class FillVerifyCodeActivityForNewGetPWD extends BaseActivity implements View.OnClickListener {

	private InputBlock picCodeBlock;
	private VerifyMobileCodeRequestTask requestTask;
	private SmsCodeObserver2 smsCodeObserver;
	
	/**
	 * Refreshed from the code field on each submit, before the network check.
	 */
	String code;//验证码

	private BroadcastReceiver resetPwdReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (LogUtil.DEBUG) {
				Log.d(logTag, "onReceive: " + intent);
			}
			finish();
		}
	};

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the layout is set and unregistered in onDestroy, so both receivers
		// live for the whole activity.
		registerReceivers();
		super.setContentView(R.layout.fill_code_new);
		setLeftButtonVisibility(0);
		setTitleText("验证手机号码");
		setRightButtonVisibility(0);
		initViews();
	}

	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.intent.action.RESET_PWD");
		registerReceiver(resetPwdReceiver, filter);

		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("com.lanritia.intent.action.LOGGED_IN");
		registerReceiver(loggedInReceiver, filter2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (picCodeBlock != null) {
			picCodeBlock.cancel();
		}
		unregisterReceiver(resetPwdReceiver);
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
			requestTask = null;
		}
		unregisterReceiver(loggedInReceiver);
		if (smsCodeObserver != null) {
			getContentResolver().unregisterContentObserver(smsCodeObserver);
			smsCodeObserver = null;
		}
	}

	private void initViews() {
		leftButton.setOnClickListener(this);
		((TextView)this.findViewById(R.id.register_term_by_mobile)).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		// The type extra defaults to 2 here and in submitCode, so both see the same value when the
		// extra is missing.
		picCodeBlock = new InputBlock(this, getIntent().getIntExtra("type",
				2), getIntent().getStringExtra("picCode"), null);
		picCodeBlock.setMobile(getIntent().getStringExtra("mobile"));

		TextView mobileTxt = (TextView) this.findViewById(R.id.mobile_tv);

		mobileTxt.setText(getIntent().getStringExtra("mobile"));

		this.findViewById(R.id.textView_tip2).setOnClickListener(this);

		smsCodeObserver = new SmsCodeObserver2(this,this,new Handler(), 
				((EditText) findViewById(R.id.code_txt)));

		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsCodeObserver);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mkt_top_left_btn:
		{
			finish();
			break;
		}
		case R.id.submit:
		{
			if (picCodeBlock != null) {
				picCodeBlock.cancel();
			}
			submitCode();
			break;	
		}
		case R.id.textView_tip2:
		{
			String servcall = Mama100CacheUtil.getString(
					"servcall", "sysconfig");
			// With no cached service number the tap does nothing; ACTION_DIAL only opens the
			// dialer with the number filled in.
			if (!TextUtils.isEmpty(servcall)) {
				Intent dial = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + servcall));
				startActivity(dial);
			}
			break;
		}
		case R.id.register_term_by_mobile:
		{
			startActivity(new Intent( this.getApplicationContext(),ServiceAndPolicyActivity.class));
			break;
		}
		default:
		{
			break;
		}
		}
	}

	final void submitCode() {
		code = ((EditText) findViewById(R.id.code_txt)).getText().toString();
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			String phone = getIntent().getStringExtra("mobile");
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showLongToast("验证码不能为空");
			} else {
				VerifyMobileSmsCodeReq req = new VerifyMobileSmsCodeReq();
				req.setMobile(phone);
				// The int type is sent as a string, e.g. the default 2 becomes "2".
				req.setType(getIntent().getIntExtra("type", 2) + "");
				req.setValidateCode(code);
				requestTask = new VerifyMobileCodeRequestTask(
						FillVerifyCodeActivityForNewGetPWD.this,
						FillVerifyCodeActivityForNewGetPWD.this);
				requestTask.displayProgressDialog(R.string.doing_req_message);
				requestTask.execute(req);
			}
		} else {
			ToastUtil.showShortToast(getResources().getString(
					R.string.check_network), getApplicationContext());
		}
	}

	final boolean hasSmsPermission() {
		PackageManager pm = getPackageManager();
		// Falls back to a fixed package name when the application info or its package name is
		// missing or empty.
		String packageName = (getApplicationInfo() == null) ? null
				: getApplicationInfo().packageName;
		if (TextUtils.isEmpty(packageName))
			packageName = "com.lanritia.android.member";
		// 0 is PackageManager.PERMISSION_GRANTED, so this is true only when READ_SMS is granted to
		// that package.
		return pm.checkPermission("android.permission.READ_SMS", packageName) == 0;
	}

}
