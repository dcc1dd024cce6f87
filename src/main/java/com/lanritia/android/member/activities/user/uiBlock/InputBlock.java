/*
 * Holds the state of an SMS-code button and is driven by helper classes. The constructor wires
 * count_tv to a click listener. sendSmsCode asks for the image code, verifyCode sends the request
 * on a task, and startCountDown disables the button while a timer runs. The listener, task and
 * timer classes get this object and use its package-private fields directly, so those fields are
 * shared state. cancel stops the timer and task and closes the dialogs.
 */
package com.lanritia.android.member.activities.user.uiBlock;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.user.req.SendMobileSmsCodeReq;
import com.lanritia.android.member.widget.dialog.CommonDialog2;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

/**
 * 获取短信验证码组件：点页面上的“获取验证码”(count_tv)后，先输入图形验证码，再向手机号发送短信验证码，
 * 发送成功后按钮倒计时 60 秒。type 与发送请求的类型相同：0 注册，1 登录，2 找回密码。
 */
public class InputBlock {

	/**
	 * Sixty seconds expressed in milliseconds.
	 */
	private static final long COUNT_DOWN_MILLIS = 60 * 1000;

	final Context context;
	final int type;
	/** 图形验证码，每次发送前在 codeDialog 中输入 */
	String inputCode;
	String mobile;
	EditText mobileEdit;
	TextView countText;
	View loadingView;
	LoadingListener loadingListener;
	VCodeListener vCodeListener;
	boolean codeSent = false;
	CommonDialog2 codeDialog;
	CommonTwoButtonsDialog sentDialog;
	CommonTwoButtonsDialog tipDialog;
	final View.OnClickListener dialogClickListener = new VerifyCodeClickListener(this);
	private SmsCountDownTimer countDownTimer;
	private SendMobileSmsCodeTask sendTask;

	/**
	 * context must be an Activity whose layout already contains count_tv, because the cast and
	 * findViewById run here and would fail otherwise.
	 */
	public InputBlock(Context context, int type, String picCode, LoadingListener loadingListener) {
		this.context = context;
		this.type = type;
		this.inputCode = picCode;
		this.loadingListener = loadingListener;
		countText = (TextView) ((Activity) context).findViewById(R.id.count_tv);
		countText.setOnClickListener(dialogClickListener);
	}

	public void setMobileInput(EditText mobileEdit) {
		this.mobileEdit = mobileEdit;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setProgressView(View loadingView) {
		this.loadingView = loadingView;
	}

	public void setListener(VCodeListener vCodeListener) {
		this.vCodeListener = vCodeListener;
	}

	/** 先输入图形验证码，确定后发送短信验证码 */
	void sendSmsCode() {
		codeDialog = new CommonDialog2(context, "请输入图形验证码", null, "确定", new SendCodeClickListener(this), true);
		codeDialog.show();
	}

	/** 发送短信验证码 */
	void verifyCode() {
		SendMobileSmsCodeReq req = new SendMobileSmsCodeReq();
		req.setMobile(mobile);
		// The type is sent as its decimal string, so 0 becomes "0".
		req.setType(String.valueOf(type));
		req.setPicCode(inputCode);
		if (loadingListener != null) {
			loadingListener.showLoading();
		}
		sendTask = new SendMobileSmsCodeTask(this, context);
		// The spinner is either the caller's loading view, when one was set, or the task's own
		// progress dialog.
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			sendTask.displayProgressDialog(R.string.doing_req_message);
		}
		sendTask.execute(req);
	}

	void startCountDown() {
		// Any running timer is cancelled first, so two timers never drive the button at the same
		// time.
		stopCountDown();
		countText.setEnabled(false);
		// Passes the 60-second total and a 1000 ms interval to the timer.
		countDownTimer = new SmsCountDownTimer(this, COUNT_DOWN_MILLIS, 1000);
		countDownTimer.start();
	}

	void stopCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			// Cleared so that a second stopCountDown call does nothing.
			countDownTimer = null;
		}
	}

	void resetCountButton() {
		countText.setEnabled(true);
		countText.setText("获取验证码");
	}

	/** 回到未发送状态：停止倒计时，可以重新获取验证码 */
	public void reset() {
		stopCountDown();
		// Clears codeSent as well as stopping the timer and restoring the button text and state.
		codeSent = false;
		resetCountButton();
	}

	/** 页面关闭或不再需要验证码时：停止倒计时和发送请求，关闭对话框 */
	public void cancel() {
		stopCountDown();
		if (sendTask != null) {
			// Dropping the reference lets a later verifyCode create a fresh task.
			sendTask.cancel(true);
			sendTask = null;
		}
		// Each dialog is dismissed only if it was created and is still showing.
		if (codeDialog != null && codeDialog.isShowing()) {
			codeDialog.dismiss();
		}
		if (sentDialog != null && sentDialog.isShowing()) {
			sentDialog.dismiss();
		}
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
	}
}
