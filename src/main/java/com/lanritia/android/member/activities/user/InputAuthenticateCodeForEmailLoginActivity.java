/*
 * Runs the code-entry screen for the email login flow, keyed by the raw mobile in the intent extra
 * "mobile". Each submit or resend builds a fresh UserActivateECardReq. It carries that mobile and
 * a step ("sumit_validateCode" or "send_validateCode"), plus the typed code on submit, and runs
 * through its own task. A Timer started in onCreate drives a 60-second resend countdown through
 * countdownHandler, and a LOGGED_IN broadcast closes the screen. onDestroy stops the timer and the
 * tasks and unregisters the receiver.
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

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.user.UserActivateECardReq;
import com.lanritia.android.member.statistic.StatisticTextWatcher;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class InputAuthenticateCodeForEmailLoginActivity extends BaseActivity {
    /**
     * Holds the spaced display form set by initMobileView, not the raw number, so the request
     * methods read the extra again.
     */
    String mobile = "";
    TextView countView;
    /**
     * Drops by one per handled message while above zero; at 0 the resend link becomes clickable.
     */
    int countdownSeconds = 60;
    Timer countdownTimer;
    TimerTask countdownTask;
    private EmailActivateCodeSendTask sendCodeTask;
    private EmailActivateVerifyTask validateCodeTask;

    // 每次收到消息刷新一次倒计时，倒数到 0 时允许重新获取验证码
    Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // At zero the value is not decremented again, so later messages only repeat the
            // enabled state.
            if (countdownSeconds == 0) {
                clearTimer();

                countView.setText("重新获取验证码");
                countView.setClickable(true);
                countView.setTextColor(Color.parseColor("#f5ac98"));
            } else {
                countView.setText("重新获取验证码(" + countdownSeconds + "s)");
                countView.setClickable(false);
                countView.setTextColor(Color.parseColor("#f5ac98"));
                countdownSeconds--;
            }
        }

        // Nulling both after cancelling lets the null checks in onDestroy skip them.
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
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            getIntent().getStringExtra("type");
            // This local shadows the field, so the request gets the unformatted extra rather than
            // the spaced display string.
            String mobile = getIntent().getStringExtra("mobile");

            EditText tempCodeView = (EditText) findViewById(R.id.code_txt);
            String tempCode = tempCodeView.getText().toString();

            // A new request per submit, so nothing set by an earlier send carries over except the
            // mobile read from the intent.
            UserActivateECardReq validRequest = new UserActivateECardReq();
            validRequest.setMobile(mobile);
            validRequest.setValidateCode(tempCode);
            validRequest.setStep("sumit_validateCode");

            validateCodeTask = new EmailActivateVerifyTask(this, this);
            validateCodeTask.displayProgressDialog(R.string.doing_req_message);
            validateCodeTask.execute(validRequest);
        } else {
            ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
        }
    }

    final void resendValidateCode() {
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            getIntent().getStringExtra("type");
            String mobile = getIntent().getStringExtra("mobile");

            UserActivateECardReq activateRequest = new UserActivateECardReq();
            activateRequest.setMobile(mobile);
            activateRequest.setStep("send_validateCode");

            // Kept in a field so onDestroy can cancel it if it is still running.
            sendCodeTask = new EmailActivateCodeSendTask(this, this);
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

        // Must come before the countView lines below, because initMobileView is where countView is
        // looked up; using it earlier would throw NullPointerException.
        initMobileView();

        // 刷新倒计时间
        countdownTimer = new Timer();
        countdownTask = new EmailResendCountdownTask(this);
        // First tick after 200 ms, then every 1000 ms, on the Timer's background thread.
        countdownTimer.schedule(countdownTask, 200, 1000);

        findViewById(R.id.submit).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                submitValidateCode();
            }
        });

        countView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        countView.getPaint().setAntiAlias(true);// 抗锯齿

        countView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                resendValidateCode();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanritia.intent.action.LOGGED_IN");
        // onCreate has no early return, so this registration always happens and onDestroy
        // unregisters without a check.
        registerReceiver(loggedInReceiver, filter);

        setupCodeWatcher();

    }

    private void setupCodeWatcher() {
        StatisticTextWatcher watcher = new StatisticTextWatcher(
                getApplicationContext(), "000301");
        EditText codeTxt = (EditText) findViewById(R.id.code_txt);
        codeTxt.addTextChangedListener(watcher);
    }

    private void initMobileView() {
        mobile = getIntent().getStringExtra("mobile");
        // Groups a number such as "12345678901" as "123 4567 8901". A missing extra or one shorter
        // than 11 characters throws here and stops onCreate.
        mobile = mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " "
                + mobile.substring(7, 11);
        TextView mobileTextView = (TextView) findViewById(R.id.mobile_tv);
        mobileTextView.setText(mobile);
        countView = (TextView) findViewById(R.id.count_tv);
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without calling super.onBackPressed; the title bar's back button also
        // ends up here.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            countdownHandler = null;
        }
        // The timer, the countdown task and both network tasks are stopped so nothing outlives the
        // screen; cancel(true) may interrupt a running task.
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

        unregisterReceiver(loggedInReceiver);
        if (validateCodeTask != null && !validateCodeTask.isCancelled()) {
            validateCodeTask.cancel(true);
            validateCodeTask = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Closes this screen on any LOGGED_IN broadcast; the intent is logged only when LogUtil.DEBUG
     * is on.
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
