/*
 * Dialog that asks the server to place a voice call to the phone number passed in. The first press
 * of the call button moves callState from 0 to 1 and queues callTask on AbTaskQueue. The task's
 * get step sends a request with the trimmed phone number and a security code derived from the
 * date. Its update step then either dismisses the dialog on a null response or moves it to state 2
 * when the code is not "100". A phone-state receiver is registered in onCreate and unregistered in
 * dismiss.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.user.req.callByVoiceReq;
import com.lanritia.android.member.api.SystemApi;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.Calendar;

public class Call400Dialog extends Dialog implements View.OnClickListener {

	private static final String TAG = Call400Dialog.class.getSimpleName();

	private static BasicApplication application = BasicApplication.getInstance();

	/**
	 * 0 means idle, 1 means a request was queued, and 2 means the server reported failure; in
	 * states 1 and 2 the call button closes the dialog.
	 */
	int callState = 0;
	// dialog各个控件
	TextView tipsView;

	TextView callView;

	private ImageView cancelBtn;

	Button callBtn;

	Context context;
	
	String phone;

	// phone Receiver;
	private PhoneStateReceiver phoneStateListener;

	private AbTaskItem callTask;

	/**
	 * Written by VoiceCallTaskListener.get and read by its update step.
	 */
	BaseRes response;

	public Call400Dialog(Context context, int theme,String phone) {
		super(context, theme);
		this.context = context;
		this.phone=phone;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_400_dialog);
		this.setCanceledOnTouchOutside(false);
		tipsView = (TextView) findViewById(R.id.textView_tips);
		callView = (TextView) findViewById(R.id.textView_call);
		cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
		callBtn = (Button) findViewById(R.id.callBtn);

		cancelBtn.setOnClickListener(this);
		callBtn.setOnClickListener(this);
		initTaskListener();
		// 通话监听
		phoneStateListener = new PhoneStateReceiver(this);
		IntentFilter phoneStateFilter = new IntentFilter();
		phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
		// The receiver is registered on the context, not on the dialog, so dismiss has to
		// unregister it.
		context.registerReceiver(phoneStateListener, phoneStateFilter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelBtn:
			cancelCall();
			dismiss();
			break;
		case R.id.callBtn:
			switch (callState) {
			case 0: {
				tipsView.setText("\u6b63\u5728\u62e8\u6253\uff0c\u8bf7\u7a0d\u540e...");
				callView.setText("\u6211\u4eec\u4f1a\u5c3d\u5feb\u81f4\u7535\u7ed9\u60a8\uff0c\u8bf7\u6ce8\u610f\u63a5\u542c");
				callBtn.setText("取消");
				callState =1;
				// The task is queued only from state 0, so a press in state 1 closes the dialog
				// instead of sending a second request.
				AbTaskQueue.getInstance().execute(callTask);
			}
				break;

			case 2:
			case 1:
				finishCall();
				callState = 0;
				dismiss();
				break;
			}
		}
	}

	private void finishCall() {
		if (callState == 1) {

		}
	}

	private void cancelCall() {
		if (callState == 0) {

		} else if (callState == 1) {

		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void dismiss() {
		// Clearing the field after unregistering keeps a later dismiss from unregistering the same
		// receiver twice.
		if (phoneStateListener != null) {
			context.unregisterReceiver(phoneStateListener);
			phoneStateListener = null;
		}
		super.dismiss();
	}

	private void initTaskListener() {
		if (callTask == null) {
			callTask = new AbTaskItem();
		}
		// Each call fits a new listener onto the same task item.
		callTask.listener = new VoiceCallTaskListener(this);
	}

	final String buildSecurityCode() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DATE);
		// Calendar.MONTH counts from 0, hence the +1 above; the day enters as a cube, so day 31
		// alone adds 29791.
		int securityCode = year + month * month + date * date * date;
		return String.valueOf(securityCode);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home are logged and reported as handled without calling super; any other key
		// returns false.
		boolean handled = true;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			LogUtil.debug("Our_Dialog", "KEYCODE_BACK");
			break;

		case KeyEvent.KEYCODE_HOME:
			LogUtil.debug("Our_Dialog", "KEYCODE_HOME");
			break;
		default:

			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * Static, so it reaches the dialog only through the explicit field.
	 */
	static class VoiceCallTaskListener extends AbTaskListener {

		VoiceCallTaskListener(final Call400Dialog dialog) {
			super();
			this.dialog = dialog;
		}

		@Override
		public void get() {
			super.get();
			callByVoiceReq reqMessage = new callByVoiceReq();
			// A null phone from the constructor would throw here.
			reqMessage.setMobile(dialog.phone.trim());
			reqMessage.setSecurity(dialog.buildSecurityCode());
			dialog.response = SystemApi.getInstance(dialog.context).sendVoiceCode(reqMessage);
		}

		@Override
		public void update() {
			super.update();
			// The context is cast to Activity, so the dialog must be built with one; a result
			// arriving while it is finishing is dropped.
			if (!((Activity) dialog.context).isFinishing()) {
				if (dialog.response == null) {
					ToastUtil.showLongToast("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5",
							dialog.context);
					// 关掉对话框
					dialog.dismiss();
				} else if (!dialog.response.getCode().equals("100")) {
					// Any non-null response whose code is not "100" keeps the dialog open in state
					// 2, so the next button press closes it; code "100" leaves it in state 1.
					dialog.tipsView.setText("\u62e8\u6253\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
					dialog.callView.setText("");
					dialog.callBtn.setText("取消");
					dialog.callState = 2;
				}
			}
		}

		final Call400Dialog dialog;

	}
}
