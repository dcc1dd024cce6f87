/*
 * Screen for recovering a forgotten password by mobile number or by email. Two tab headers switch
 * which input layout is visible. The header's right button then reads that visibility to choose a
 * branch, validates the field through the inherited validateInput, and hands a request object to a
 * GetPasswordRequestTask with a progress dialog. A receiver registered in onCreate and
 * unregistered in onDestroy closes the screen when a logged-in broadcast arrives. A RESULT_OK from
 * a started activity is passed on to this screen's caller before it closes.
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
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.user.CrmMemberLoginReq;
import com.lanritia.android.member.domain.user.EmailByMatchFlagReq;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.MyAutoCompleteTextView;

/**
 * 找回密码界面
 * 
 */
public class GetPasswordActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before any findViewById call below, or those lookups find no
		// views.
		super.setContentView(R.layout.getpwd);
		// 设置标题
		initTitle();
		
		// 设置Tab
		findViewById(R.id.getpwd_mobile).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMobileTab();
				
			}
		});
		findViewById(R.id.getpwd_email).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showEmailTab();
			}
		});

		// 设置确定按钮
		Button sure_btn = (Button) findViewById(R.id.mkt_top_right_btn);
		// The shared header's right button is reused as the confirm action: it is made visible,
		// relabelled and given the submit handler.
		sure_btn.setVisibility(View.VISIBLE);
		sure_btn.setText(R.string.confirm);
		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					
					// The mode comes from which layout is visible, not from a stored field. After
					// a tab click, showMobileTab and showEmailTab leave only one of the two
					// layouts visible.
					if(findViewById(R.id.getpwd_email_layout).getVisibility() == View.VISIBLE){
						//邮箱重置密码
						MyAutoCompleteTextView autoEmail = (MyAutoCompleteTextView) findViewById(R.id.email_txt);
						    // Only a value accepted by validateInput with code 1008 is sent;
						    // otherwise the click does nothing further here.
						    if (validateInput(autoEmail, 1008)) {
						    		requestEmailPassword(autoEmail.getText().toString());
						    }
						
					}else{
						
						//手机重置密码
						EditText mobileTxt = (EditText)findViewById(R.id.mobile_txt);
						
						// On a rejected number the mobile branch sets its own error text and
						// focus, and nothing is sent.
						if (!validateInput(mobileTxt, 1000)) {
							mobileTxt.setError(getString(R.string.getpwd_137_tips_8));
							mobileTxt.requestFocus();
						} else {
							requestSmsCode(mobileTxt.getText().toString());
						}
						
					}
			}

			
			
		});
		
		// Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
		// registered throws IllegalArgumentException, so the two calls must stay matched.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.intent.action.LOGGED_IN");
		registerReceiver(loginReceiver, filter);
	}

	/**
	 * Makes the mobile tab active: black label, grey email label, the line drawable for this
	 * state, and only the mobile layout shown.
	 */
	void showMobileTab(){
		TextView mobileTab = (TextView) findViewById(R.id.getpwd_mobile_tv);
		mobileTab.setTextColor(getResources().getColor(R.color.black));
		TextView emailTab = (TextView) findViewById(R.id.getpwd_email_tv);
		emailTab.setTextColor(getResources().getColor(android.R.color.darker_gray));
		findViewById(R.id.imgV_line).setBackgroundResource(R.drawable.getpwd_line2);
		findViewById(R.id.getpwd_mobile_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.getpwd_email_layout).setVisibility(View.GONE);
	}
	
	/**
	 * Mirror of showMobileTab for the email tab, using the other line drawable.
	 */
	void showEmailTab(){
		TextView mobileTab = (TextView) findViewById(R.id.getpwd_mobile_tv);
		mobileTab.setTextColor(getResources().getColor(android.R.color.darker_gray));
		TextView emailTab = (TextView) findViewById(R.id.getpwd_email_tv);
		emailTab.setTextColor(getResources().getColor(R.color.black));
		findViewById(R.id.imgV_line).setBackgroundResource(R.drawable.getpwd_line1);
		findViewById(R.id.getpwd_mobile_layout).setVisibility(View.GONE);
		findViewById(R.id.getpwd_email_layout).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Wraps the address in an EmailByMatchFlagReq and runs it on a GetPasswordRequestTask built
	 * with this activity for both arguments; the reply is handled by that task.
	 */
	private void requestEmailPassword(String email) {
		LogUtil.debug(this.getClass(), "email = " + email);
		// 封装请求
		EmailByMatchFlagReq req = new EmailByMatchFlagReq();
		req.setEmail(email);
		GetPasswordRequestTask task = new GetPasswordRequestTask(this,this);
		task.displayProgressDialog(R.string.doing_req_message);
		task.execute(new BaseReq[]{req});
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
		unregisterReceiver(loginReceiver);
	}

	/**
	 * Checks connectivity first. When offline, only a short toast appears and no task starts;
	 * otherwise a CrmMemberLoginReq carrying the number and the send_validateCode step is
	 * executed.
	 */
	protected void requestSmsCode(String mobile){
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			CrmMemberLoginReq req = new CrmMemberLoginReq();
			req.setMobile(mobile);
			req.setStep("send_validateCode");
			GetPasswordRequestTask task = new GetPasswordRequestTask(this,this);
			task.displayProgressDialog(R.string.doing_req_message);
			task.execute(new BaseReq[]{req});
		} else {
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		}
		
	}
	
	
	
	/**
	 * 点击后关闭页面
	 */
	View.OnClickListener closeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();

		}

	};
	
	/**
	 * 关闭页面等登陆成功才关闭
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Logs the intent only when debug logging is on; the broadcast is then handled the
			// same way in every case.
			if(LogUtil.DEBUG) {
				Log.d(logTag,"onReceive: " + intent);
			}
			finish();
		}

	};
	
	private void initTitle(){
		setTitleRes(R.string.login_tv_forget_pwd);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
	
	
	/*
	 * 处理返回键要的事件
	 * See 公共头部类包含
	 */
	@Override
    public void onBackPressed() {
		// The back key is routed through the header's left-button handler, so both exits finish
		// the screen by the same path.
		onLeftButtonClick();
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is passed through: the returned data goes to this screen's caller and the
		// screen closes, while any other result leaves it open.
		if(resultCode == RESULT_OK){
			setResult(RESULT_OK, data);
			finish();
		}
	}
	
}
