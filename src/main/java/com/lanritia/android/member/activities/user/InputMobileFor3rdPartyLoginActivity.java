/*
 * Runs the step where a third-party login is linked to a mobile number. onCreate clears the
 * ProcessInfo exit flag and wraps the "ThirdParyUser" intent extra in a ThirdPartyMobileReqHolder.
 * The next-step button puts the typed mobile and step "send_validateCode" on the holder's request
 * and sends it through ThirdPartyMobileSubmitTask. Hardware back is routed through
 * onLeftButtonClick, and a LOGGED_IN broadcast closes the screen.
 */
package com.lanritia.android.member.activities.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.domain.user.LoginWithPhoneToECardReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

public class InputMobileFor3rdPartyLoginActivity extends BaseActivity {

    EditText mobileEditText;
    ThirdPartyMobileReqHolder requestFactory;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    ThirdPartyMobileSubmitTask validateTask;

    boolean hasSentCode = false;

    boolean isExiting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_mobile_layout);
        initView();
        // Resets the exit flag each time this screen is created, before the intent is read.
        ProcessInfo.getInstance(getApplicationContext()).setToExit(false);

        readThirdPartyUser();

        findViewById(R.id.nextstep).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, only a toast is shown and no request is built.
                if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showShortToast("请检查网络", getApplicationContext());
                } else {
                    EditText mobileText = (EditText) findViewById(R.id.mobile_txt);
                    if (validateInput(mobileText, 1000)) {
                        // The holder's request gets the typed mobile and the send-code step; the
                        // rest of it is whatever the holder already holds.
                        LoginWithPhoneToECardReq validRequest = requestFactory.getReq();
                        validRequest.setMobile(mobileText.getText().toString());
                        validRequest.setStep("send_validateCode");

                        validateTask = new ThirdPartyMobileSubmitTask(InputMobileFor3rdPartyLoginActivity.this, InputMobileFor3rdPartyLoginActivity.this);
                        // The dialog is shown before execute so it is up while the request runs.
                        validateTask.showProgressDialog(R.string.doing_req_message);
                        validateTask.execute(validRequest);
                    }
                }
            }

        });

        ((Button) findViewById(R.id.nextstep)).setText("下一步");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanritia.intent.action.LOGGED_IN");
        registerReceiver(loggedInReceiver, filter);
    }

    private void readThirdPartyUser() {
        if (getIntent() != null) {
            LoginWithPhoneToECardReq obtainableExtra = getIntent()
                    .getParcelableExtra("ThirdParyUser");
            if(obtainableExtra == null){
            	ToastUtil.showLongToast("页面流程跳转中数据丢失，建议重新操作");
            	finish();
            }else{
            	requestFactory = new ThirdPartyMobileReqHolder(this, obtainableExtra);
            }

        }else{
        	ToastUtil.showLongToast("页面流程跳转中intent丢失");
        	finish();
        }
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
        // cancel(true) may interrupt the task if it is still running.
        if (validateTask != null && !validateTask.isCancelled()) {
            validateTask.cancel(true);
        }
        // onCreate registers the receiver on every path, even after readThirdPartyUser has called
        // finish(), so this is unconditional.
        unregisterReceiver(loggedInReceiver);
    }

    private void initView() {
        // 页面头部
        setTitleBarVisibility(0);
        setTitleText("关联手机号");
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        // While both flags are false, leaving logs the session out and opens LoginActivityNew.
        // SINGLE_TOP reuses that screen if it is already on top. If either flag is set, back does
        // nothing beyond super.onLeftButtonClick().
        if (!hasSentCode && !isExiting) {
            BasicApplication.getInstance().logout(); // 退出到登录界面
            Intent intent = new Intent(getApplicationContext(),
                    LoginActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Hardware back takes the same path as the title-bar button and does not call
        // super.onBackPressed, so the default finish does not happen here.
        onLeftButtonClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Any LOGGED_IN broadcast closes this screen; the intent is logged only when LogUtil.DEBUG is
     * on.
     */
    private final BroadcastReceiver loggedInReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LogUtil.DEBUG) {
                Log.d(logTag, "onReceive: " + intent);
            }
            finish();
        }
    };

}
