/*
 * Signs a member in with an account name and password. setupViews wires up the recover-password
 * link, the two input fields with their statistic watchers, and the isShow checkbox. clicklogin
 * checks the network, then login() validates both fields and starts TaskNormalLoginWithNameAndPwd.
 * The task calls UserApi.normalLogin. On code "100" it records the success events and passes the
 * response to saveBasicUserInfoAndJumpProcess; any other code becomes a toast. The isLogining flag
 * runs from the start of a request until its response is handled, and while it is set a second
 * request is blocked and back or the left title button does not close the screen.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.AsyncReqTaskWithMessage;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.sso.LoginReq;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticTextWatcher;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtils;
import com.lanritia.android.member.widget.MyAutoCompleteTextView;

public class LoginByEmailActivity extends BaseActivity {
	MyAutoCompleteTextView account;
	EditText password;
	protected static final String XWEIBO_CONFIG_FILENAME = "xweiboConfig";
	/**
	 * Key under which the debug account name is read in setupViews and written back after a
	 * successful login.
	 */
	private static final String NAME = "name";
	/**
	 * Kept so onDestroy can cancel a request that is still running.
	 */
	private  TaskNormalLoginWithNameAndPwd task = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_crm_layout);
		setupViews();
		setupTopbarLabels();
		// Resets the shared exit flag on the ProcessInfo singleton each time this screen is
		// created.
		ProcessInfo.getInstance(getApplicationContext()).setToExit(false);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.intent.action.LOGGED_IN");
		// A LOGGED_IN broadcast closes this screen; onDestroy unregisters the receiver, and both
		// calls must stay paired.
		registerReceiver(mLoggedInReceiver, filter);
	}
	
	public void onResume()
	{
		super.onResume();
		StatisticsUtil.addPV(getApplicationContext(), "0004");//pv统计
	}
	
	public void onPause()
	{		
		super.onPause();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling with interrupt stops a pending login from finishing after the screen is gone;
		// handleResponse also checks isFinishing.
		if(task != null && !task.isCancelled()){
			task.cancel(true);
		}
		unregisterReceiver(mLoggedInReceiver);
	}

	private void setupTopbarLabels() {
		setTitleBarVisibility(View.VISIBLE);
		setTitleText("妈妈100帐号");
	}

	private void setupViews() {
		
		TextView lookfor_pwd = (TextView) findViewById(R.id.lookfor_pwd);
		lookfor_pwd.setOnClickListener(new View.OnClickListener() {
					
			public void onClick(View v) {
				
				StatisticsUtil.addPV(getApplicationContext(), "000404");//pv统计
				Intent intent = new Intent(getApplicationContext(),
						GetPasswordActivity.class);
				startActivity(intent);
			}
		});
		account = (MyAutoCompleteTextView) findViewById(R.id.login_account);
		
		account.addTextChangedListener(new StatisticTextWatcher(getApplicationContext(), "000401"));//文本框输入监听（用户名）
		
		password = (EditText) findViewById(R.id.login_password);
		
		password.addTextChangedListener(new StatisticTextWatcher(getApplicationContext(), "000402"));//文本框输入监听（密码）
		
		// Debug builds only: prefill both fields from the stored debug strings, or from fixed
		// defaults when nothing has been stored yet.
		if (LogUtil.DEBUG) {
			String str = StorageUtils.getDebugString(NAME,
					getApplicationContext());
			if (TextUtils.isEmpty(str)) {
				account.setText("demo_user");
			} else {
				account.setText(str);
			}
			str = StorageUtils.getDebugString("pwd", getApplicationContext());
			if (TextUtils.isEmpty(str)) {
				password.setText("PASSWORD_PLACEHOLDER");
			} else {
				password.setText(str);
			}
		}
		
			
	    // Starts the field with the same input type the checkbox listener restores when unchecked,
	    // so the field and the unchecked box agree.
	    password.setInputType(129);
     
        CheckBox isShow = (CheckBox)findViewById(R.id.isShow);
    
        isShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            
        	 public void onCheckedChanged(CompoundButton buttonView,
        			 boolean isChecked) {
                if(isChecked){
                	StatisticsUtil.addPV(getApplicationContext(), "000403");//pv统计
                    password.setInputType(144);
                }else{
                    password.setInputType(129);
                }
                // Changing the input type is followed by moving the cursor to the end of the
                // current text, so typing continues after the last character.
                Editable etable = password.getText();
                Selection.setSelection(etable, etable.length());
            }
        });
      
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Closes the screen only while no request is in flight; otherwise the press is ignored
		// after the superclass handling.
		if (!isLogining && !isAccessing) {
			finish();
		}
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		if (!isLogining && isAccessing) {
		}
	}

	/**
	 * Back goes through the same guard as the left title button.
	 */
	public void onBackPressed() {
		onLeftButtonClick();
	}

	/**
	 * True from the moment login() starts a task until handleResponse runs.
	 */
	private boolean isLogining = false;
	private boolean isAccessing = false;

	private void login() {
		
		StatisticsUtil.addPV(getApplicationContext(), "000405");//pv统计
		// Short-circuit order: the password is validated only if the account passes, and neither
		// is checked while a request is in flight.
		if (!isLogining && !isAccessing
				&& validateInput(account, 1001)
				&& validateInput(password, 1002)) {
			hideSoftKeyboard();
			LoginReq request = new LoginReq();
			request.setPassword(password.getText().toString());
			request.setUsername(account.getText().toString());

			task = new TaskNormalLoginWithNameAndPwd(this);
			task.displayProgressDialog(R.string.doing_req_message2);
			task.execute(request);
			// Set after execute so that a later tap is rejected by the check above until the
			// response clears it.
			isLogining = true;
		}
	}
	
	class TaskNormalLoginWithNameAndPwd extends AsyncReqTaskWithMessage {
		
		private static final String PWD = "pwd";

		public TaskNormalLoginWithNameAndPwd(Activity context) {
			super(context);
		}

		@Override
		protected BaseRes doRequest(BaseReq request) {
			 // login() is the only place that executes this task, and it always passes a LoginReq,
			 // so the cast holds.
			 return UserApi.getInstance(getApplicationContext()).normalLogin((LoginReq)request);
			
		}

		@Override
		protected void handleResponse(BaseRes response) {
			// When the activity is finishing, nothing is updated, not even the flags or the
			// dialog.
			if(!LoginByEmailActivity.this.isFinishing()){
				isLogining = false;
				isAccessing = false;
				closeProgressDialog();
				if ("100".equals(response.getCode())) {
					StatService.onEvent(LoginByEmailActivity.this, "LoginSuccess", "MAMA100Account");
					BasicApplication.getInstance().trackEvent(LoginByEmailActivity.this, "LoginSuccess", "MAMA100Account");
					// Saving the entered credentials in debug builds lets the next debug launch
					// prefill them in setupViews.
					if (LogUtil.DEBUG) {
						StorageUtils.setDebugString(NAME, account.getText()
								.toString(), getApplicationContext());
						StorageUtils.setDebugString(PWD, password.getText()
								.toString(), getApplicationContext());
					}
					// Marks this login as not from a third party before the user info is saved and
					// the next screen is chosen.
					ProcessInfo.getInstance(getApplicationContext())
							.setLoginFromThirdParty(false);
					saveBasicUserInfoAndJumpProcess((BaseLoginRes) response);
				} else {
					ToastUtil.showLongToast(response);
				}
			}
		}
	};
	
	public void clicklogin(View v) {
		// The network is checked before any validation or request, so an offline tap only shows a
		// toast.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			login();
		} else {
			ToastUtil.showShortToast("请检查网络", getApplicationContext());
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	class MTouchListener implements View.OnTouchListener {

		public boolean onTouch(View view, MotionEvent event) {
			// A touched view is raised above its siblings on press. Returning false leaves every
			// event unconsumed, so click handling still happens.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				view.bringToFront();
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
			}

			if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			}

			return false;
		}
	}
	
	private final BroadcastReceiver mLoggedInReceiver = new BroadcastReceiver() {
		
		public void onReceive(Context context, Intent intent) {
			if (LogUtil.DEBUG) Log.d(logTag, "onReceive: " + intent);
			// Closes this screen once any login is broadcast.
			finish();
		}
	};
	
	
}
