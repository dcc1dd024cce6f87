/*
 * Phone verification step that calls a fixed service number. onCreate reads the mobile and type
 * extras and dials at once. The call-again button dials again, and the sure button DES-encrypts
 * the mobile and sends it in a QueryIVRCodeReq through IvrCodeRequestTask. That request is sent
 * only when a network is available; otherwise a toast asks the user to check the network. The task
 * is created on each confirm tap and kept in submitTask.
 */
package com.lanritia.android.member.activities.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.ivr.QueryIVRCodeReq;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CommonDialog;

public class ConfirmIVRActivity extends BaseActivity implements View.OnClickListener {
	private Button sureButton;
	private Button callAgainButton;
	String mobile;
	String callType;
	private final String TAG = getClass().getSimpleName();
	CommonDialog loadingDialog = null;
	private IvrCodeRequestTask submitTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_call_phone_400);
		setLeftButtonVisibility(0);
		setTitleText("验证手机号码");
		bindViews();
		setListeners();
		// getStringExtra returns null when the extra is missing, and a null mobile then reaches
		// the encryption step.
		mobile = getIntent().getStringExtra("mobile");
		callType = getIntent().getStringExtra("type");
		LogUtil.error(TAG, "Mobile is - " + mobile);

		dialPhone();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void bindViews() {
		sureButton = (Button) findViewById(R.id.button_sure_call);
		callAgainButton = (Button) findViewById(R.id.button_call_again);

	}

	private void setListeners() {
		sureButton.setOnClickListener(this);
		callAgainButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_call_again:
			dialPhone();
			break;
		case R.id.button_sure_call:
			// Checks connectivity before building the request, so nothing is queued while offline.
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				QueryIVRCodeReq req = new QueryIVRCodeReq();
				String encMobile = null;
				try {
					// If encryption throws, the error is logged, encMobile stays null, and the
					// request is still sent with a null encrypted mobile.
					encMobile = DesUtils.encrypt(DesUtils.DES_COMMON_KEY, mobile);
				} catch (Exception e) {
					LogUtil.error(AppConstants.PROGRESS_TAG, "手机号码加密出现问题");
					LogUtil.error(AppConstants.PROGRESS_TAG, e.getMessage());
				}
				req.setEncMobile(encMobile);
				submitTask = new IvrCodeRequestTask(this,this);
				submitTask.displayProgressDialog(R.string.doing_req_message);
				submitTask.execute(new BaseReq[]{req});

			} else {
				ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
				return;

			}
			break;
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the loading dialog only when one exists and is showing, then drops the
		// reference.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	/**
	 * Call 400 Phone
	 */
	final void dialPhone() {
		// ACTION_CALL places the call directly rather than opening the dialer, which needs the
		// CALL_PHONE permission. A failure such as a SecurityException or no app to handle the
		// call is logged and swallowed, so the screen stays open.
		try {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:4000000000"));
			startActivity(intent);
		} catch (Exception e) {
			Log.e("SampleApp", "Failed to invoke call", e);
		}
	}
}
