/*
 * Starts a login by mobile number. The next-step button sends a CrmMemberLoginReq with step
 * "send_validateCode" through CustomAsyncTask, and the reply code decides where to go. On "100"
 * the returned vcode is DES-decrypted and sent with the number to FillVerifyCodeActivity. On "116"
 * the number goes to RegisterSuggestActivity, and any other code is shown as a toast. onNewIntent,
 * also called from onCreate, reads the "isNumberConsitant" extra to switch the title, notice and
 * button label, and clears the number field. The button stays disabled from sending until the
 * response is handled.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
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
import com.lanritia.android.member.activities.AsyncReqTaskWithMessage;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.domain.user.CrmMemberLoginReq;
import com.lanritia.android.member.statistic.StatisticTextWatcher;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.LogUtil;

public class LoginByMobileActivity extends BaseActivity {

	EditText password;
	/**
	 * Held so onDestroy can cancel a send that is still running.
	 */
	private  CustomAsyncTask task;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.login_mobile_layout);
		// Routing the launch intent through onNewIntent gives a first launch and a later intent
		// the same setup.
		onNewIntent(getIntent());
		addStatistic();
	}
	
	private void addStatistic() {
		EditText et = (EditText)findViewById(R.id.mobile_txt);
		
		et.addTextChangedListener(new StatisticTextWatcher(getApplicationContext(),"000202"));
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setTitleBarVisibility(View.VISIBLE);
		// The same extra picks the title, the notice visibility and the button label. A missing
		// extra gives the plain login variant.
		setTitleRes(isFromCall400WithInconsistantNumber(intent)?R.string.verify_call_400_phone_number:R.string.please_login_label2);
		findViewById(R.id.call_400_with_inconsistant_number).setVisibility(isFromCall400WithInconsistantNumber(intent)?View.VISIBLE:View.GONE);
		((Button)findViewById(R.id.nextstep)).setText(isFromCall400WithInconsistantNumber(intent)?R.string.confirm:R.string.login);
		((EditText)findViewById(R.id.mobile_txt)).setText("");
		ProcessInfo.getInstance(getApplicationContext()).setToExit(false);//初始化exit标记
		
		findViewById(R.id.nextstep).setOnClickListener(new View.OnClickListener() {
					
			public void onClick(View v) {
				
				StatisticsUtil.addPV(getApplicationContext(), "000203");//pv统计
				// When offline, the method returns before disabling the button, so the user can
				// retry.
				if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					ToastUtil.showShortToast("请检查网络", getApplicationContext());
					return;
				}
				EditText et = (EditText) findViewById(R.id.mobile_txt);
				if(validateInput(et,1000)){
					CrmMemberLoginReq request = new CrmMemberLoginReq();
					request.setMobile(et.getText().toString());
					request.setStep("send_validateCode");
					//防止用户快速点击2次时进入两次请求添加这句
					findViewById(R.id.nextstep).setEnabled(false);
					task = new CustomAsyncTask(LoginByMobileActivity.this);
					task.displayProgressDialog(R.string.doing_req_message);
					task.execute(request);
				}
			}
		});
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.intent.action.LOGGED_IN");
		// The LOGGED_IN receiver is registered here, and onDestroy unregisters it.
		registerReceiver(mLoggedInReceiver, filter);
		
	}
	
	public void onResume()
	{
		super.onResume();
		StatisticsUtil.addPV(getApplicationContext(), "0002");//pv统计
	}
	
	public void onPause()
	{		
		super.onPause();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		if(task != null && !task.isCancelled()){
			task.cancel(true);
		}
		unregisterReceiver(mLoggedInReceiver);
	}

	private boolean isFromCall400WithInconsistantNumber(Intent intent) {
		// Defaults to false when the intent carries no such extra.
		return intent.getBooleanExtra("isNumberConsitant", false);
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();// 调用父类处理 
		// Leaves only while no request is marked in flight.
		if (!isLogining && !isAccessing) {
			finish();
		}
	}

	public void onBackPressed() {
		onLeftButtonClick();
	}



	/**
	 * Both flags are cleared in handleResponse and read by onLeftButtonClick.
	 */
	private boolean isLogining = false;
	private boolean isAccessing = false;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	class CustomAsyncTask extends AsyncReqTaskWithMessage {

		public CustomAsyncTask(Activity context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			// The only request executed is a CrmMemberLoginReq built in the click listener, so the
			// cast holds.
			return UserApi.getInstance(getApplicationContext()).mobileLogin(
					(CrmMemberLoginReq) request);
		}

		@Override
		protected void handleResponse(BaseRes response) {
			if(!LoginByMobileActivity.this.isFinishing()){
				// Re-enables the button disabled at send time, for success and failure alike.
				findViewById(R.id.nextstep).setEnabled(true);
				isLogining = false;
				isAccessing = false;
				closeProgressDialog();
				EditText et = (EditText) findViewById(R.id.mobile_txt);
				if ("100".equals(response.getCode())) {
					ProcessInfo.getInstance(getApplicationContext())
							.setLoginFromThirdParty(false);
					String code = ((BaseLoginRes) response).getVcode();
					String decodeVCode;
					try {
						// The vcode arrives encrypted and is decrypted with the shared DES key
						// before it is passed on.
						decodeVCode = DesUtils.decrypt(DesUtils.DES_COMMON_KEY, code);
						Intent intent = new Intent(LoginByMobileActivity.this,
								FillVerifyCodeActivity.class);
						intent.putExtra("mobile", et.getText().toString());
						intent.putExtra("code", decodeVCode);
						intent.putExtra("type", "by_login");
						// With CLEAR_TOP and SINGLE_TOP, an existing FillVerifyCodeActivity in the
						// task has the screens above it removed and receives this intent in place
						// of a new instance.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				} else if ("116".equals(response.getCode())) {
					// 116:登录使用的手机号尚未注册
					Intent intent = new Intent(LoginByMobileActivity.this,
							RegisterSuggestActivity.class);
					// The unregistered number is handed on so the registration suggestion can use
					// it.
					intent.putExtra("mobile", et.getText().toString());
					startActivity(intent);
				} else {
					ToastUtil.showLongToast(response);
				}
			}
		}
	};
	
	private BroadcastReceiver mLoggedInReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			if (LogUtil.DEBUG) Log.d(logTag, "onReceive: " + intent);
			// Closes this screen once a login is broadcast from elsewhere.
			finish();
		}
	};
}
