/*
 * Drives the screen where a third-party login is completed by typing the verification code sent to
 * the linked mobile. onCreate takes the login request from the intent extra "ThirdParyUser", wraps
 * it in a ThirdPartyLoginReqHolder, shows the mobile and starts a resend countdown timer. The
 * submit button sends the holder's request through ThirdPartyLoginVerifyTask with step
 * "sumit_validateCode" and the typed code. The resend link sends it through ThirdPartyCodeSendTask
 * with step "send_validateCode". countdownHandler keeps the link disabled until countdownSeconds
 * reaches zero, and a LOGGED_IN broadcast closes the screen.
 */
package com.lanritia.android.member.activities.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.user.LoginWithPhoneToECardReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticTextWatcher;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class InputAuthenticateCodeFor3rdPartyLoginActivity extends BaseActivity {
    TextView countView;
    /**
     * Seconds left before the resend link is enabled. Starting from 60, successive messages show
     * "(60s)" down to "(1s)" over 60 messages, and the 61st message finds 0 and enables the link.
     */
    int countdownSeconds = 60;
    /**
     * Both this and countdownTask are nulled once clearTimer or onDestroy cancels them, so
     * whichever runs second skips them.
     */
    Timer countdownTimer;
    TimerTask countdownTask;
    /**
     * Stays null when readThirdPartyUser finds no extra; onCreate and onDestroy test it to tell a
     * screen that was set up from one that was finished early.
     */
    ThirdPartyLoginReqHolder requestFactory;
    private ThirdPartyCodeSendTask sendCodeTask;
    private ThirdPartyLoginVerifyTask validateCodeTask;

    // 每次收到消息刷新一次倒计时，倒数到 0 时允许重新获取验证码
    Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Once at zero the value is no longer decremented, so any later message only shows the
            // enabled link again.
            if (countdownSeconds == 0) {
                clearTimer();

                countView.setText("重新获取验证码");
                countView.setClickable(true);
                countView.setTextColor(Color
                        .parseColor("#f5ac98"));
            } else {
                countView.setText("重新获取验证码(" + countdownSeconds
                        + "s)");
                // Kept unclickable while counting, so resendValidateCode cannot be reached from
                // the link until the count ends.
                countView.setClickable(false);
                countView.setTextColor(Color
                        .parseColor("#f5ac98"));
                countdownSeconds--;
            }
        }

        // Cancels and purges the timer and cancels the task, then nulls both so the null checks in
        // onDestroy skip them.
        private void clearTimer() {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
        }

    };

    final void submitValidateCode() {
        // Without a network only a toast is shown and no task is created.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

            EditText tempCodeView = (EditText) findViewById(R.id.code_txt);
            String tempCode = tempCodeView.getText().toString();

            // Only the step and the typed code are set here; everything else in the request is
            // whatever the holder returns. The text is sent as typed, even when empty.
            LoginWithPhoneToECardReq validRequest = requestFactory.getReq();

            validRequest.setStep("sumit_validateCode");
            validRequest.setValidateCode(tempCode);

            // The dialog is shown before execute so it is up while the request runs; the task is
            // kept in a field so onDestroy can cancel it.
            validateCodeTask = new ThirdPartyLoginVerifyTask(this, this);
            validateCodeTask.displayProgressDialog(R.string.doing_req_message);
            validateCodeTask.execute(validRequest);
        } else {
            ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
        }
    }

    final void resendValidateCode() {
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

            // Reuses the holder's request with only the step changed, so the mobile and other
            // fields stay as they are.
            LoginWithPhoneToECardReq activateRequest = requestFactory.getReq();

            activateRequest.setStep("send_validateCode");

            sendCodeTask = new ThirdPartyCodeSendTask(this, this);
            sendCodeTask.showProgressDialog(R.string.doing_req_message);
            sendCodeTask.execute(activateRequest);

        } else {
            ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_code);

        setTitleRes(R.string.fillpwd_137_title);

        // Must run before initMobileView, which reads the mobile from the request this sets up.
        // finish() does not return from onCreate, so onCreate returns when no request was set up.
        readThirdPartyUser();
        if (requestFactory == null) {
            return;
        }

        initMobileView();

        // 刷新倒计时间
        countdownTimer = new Timer();
        countdownTask = new ResendCountdownTask(this);
        // First run after 200 ms, then every 1000 ms, on the Timer's own background thread.
        countdownTimer.schedule(countdownTask, 200, 1000);

        findViewById(R.id.submit).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both analytics calls record the click before the code is submitted.
                StatService.onEvent(InputAuthenticateCodeFor3rdPartyLoginActivity.this, "LoginInputValidateCode", "ClickConfirm");
                BasicApplication.getInstance().trackEvent(InputAuthenticateCodeFor3rdPartyLoginActivity.this, "LoginInputValidateCode", "ClickConfirm");

                submitValidateCode();
            }
        });

        // countView is looked up only here, after the timer is scheduled; countdownHandler and the
        // resend listener below both use it.
        countView = (TextView) findViewById(R.id.count_tv);
        countView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        countView.getPaint().setAntiAlias(true);// 抗锯齿

        countView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                StatService.onEvent(InputAuthenticateCodeFor3rdPartyLoginActivity.this, "LoginInputValidateCode", "ReRequestValidateCode");
                BasicApplication.getInstance().trackEvent(InputAuthenticateCodeFor3rdPartyLoginActivity.this, "LoginInputValidateCode", "ReRequestValidateCode");

                resendValidateCode();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanritia.intent.action.LOGGED_IN");
        // Registered only on the path where requestFactory is set, which is why onDestroy
        // unregisters under the same test.
        registerReceiver(loggedInReceiver, filter);

        setupCodeWatcher();

    }

    private void setupCodeWatcher() {
        StatisticTextWatcher watcher = new StatisticTextWatcher(getApplicationContext(),"000301");
        EditText codeTxt = (EditText) findViewById(R.id.code_txt);
        codeTxt.addTextChangedListener(watcher);
    }

    /**
     * Splits the mobile into groups of 3, 4 and 4 characters, e.g. "12345678901" becomes "123 4567
     * 8901". Fewer than 11 characters throws StringIndexOutOfBoundsException, and any characters
     * after the 11th are dropped.
     */
    private void initMobileView() {
        String mobile = requestFactory.getReq().getMobile();
        mobile = mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " "
                + mobile.substring(7, 11);
        TextView mobileTextView = (TextView) findViewById(R.id.mobile_tv);
        mobileTextView.setText(mobile);
        TextView tv = (TextView) findViewById(R.id.register_term_by_mobile);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service and policy screen on top without finishing this one.
                startActivity(new Intent(getApplicationContext(),ServiceAndPolicyActivity.class));
            }
        });
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
    	// Finishes directly instead of calling super.onBackPressed; the title bar's back button
    	// also ends up here.
    	finish();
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
        if (countdownHandler != null) {
            countdownHandler = null;
        }
        // The timer, the countdown task and both network tasks are stopped so none keeps running
        // after the screen is gone; cancel(true) may interrupt a running task.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (sendCodeTask != null && !sendCodeTask.isCancelled()) {
            sendCodeTask.cancel(true);
            sendCodeTask = null;
        }

        if (requestFactory != null) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // and onCreate returns before registering when requestFactory is null.
            unregisterReceiver(loggedInReceiver);
        }
        if (validateCodeTask != null && !validateCodeTask.isCancelled()) {
            validateCodeTask.cancel(true);
            validateCodeTask = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void readThirdPartyUser() {
        if (getIntent() != null) {
            LoginWithPhoneToECardReq obtainableExtra = getIntent()
                    .getParcelableExtra("ThirdParyUser");
            // Both failure paths toast and finish but leave requestFactory null, which onCreate
            // checks right after this call.
            if(obtainableExtra == null){
            	ToastUtil.showLongToast("页面流程跳转中数据丢失，建议重新操作");
            	finish();
            }else{
            	requestFactory = new ThirdPartyLoginReqHolder(this, obtainableExtra);
            }

        }else{
        	ToastUtil.showLongToast("页面流程跳转中intent丢失");
        	finish();
        }
    }


    /**
     * Any LOGGED_IN broadcast closes this screen, whatever the intent carries; the intent is only
     * logged when LogUtil.DEBUG is on.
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
