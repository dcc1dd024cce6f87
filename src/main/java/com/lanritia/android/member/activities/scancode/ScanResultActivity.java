/*
 * Runs a four-state result screen for one scanned order product. onCreate fills in the name and
 * points from the intent and starts in state 1. The button for claiming points now builds a
 * request from the code, ordId, seri and temn extras, switches to state 2, and starts
 * ExPointForOrdPrdTask with this activity passed in. showResult is the one place that sets state,
 * and it shows exactly one of the four panels. Back returns RESULT_OK only in state 3.
 */
package com.lanritia.android.member.activities.scancode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.point.ExPointForOrdPrdReq;
import com.lanritia.android.member.zbar.CaptureActivity;

/**
 * 订单产品扫码结果：显示扫到的产品及可得积分，"立即积分"为该订单产品积分。
 * 从扫码页（from 0，请求码 38）或手动输码页（from 1）打开。
 */
public class ScanResultActivity extends BaseActivity {

	/** 1 待积分，2 积分中，3 积分成功，4 积分失败 */
	private int state;
	String errorDesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_result_dialog);
		setTitleText("扫描防伪码积分");
		((TextView) findViewById(R.id.prd_name)).setText(getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.point_tv)).setText(getIntent().getStringExtra("point") + "分");
		findViewById(R.id.button_now_point).setOnClickListener(this);
		findViewById(R.id.button_scan_again).setOnClickListener(this);
		showResult(1);
	}

	/**
	 * Set errorDesc before passing 4, because the failure text is read here; when errorDesc is
	 * null or empty it falls back to "积分失败".
	 */
	final void showResult(int state) {
		this.state = state;
		findViewById(R.id.relativeLayout_now_point).setVisibility(state == 1 ? View.VISIBLE : View.GONE);
		findViewById(R.id.progressBar_wait_point).setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		findViewById(R.id.relativeLayout_point_success).setVisibility(state == 3 ? View.VISIBLE : View.GONE);
		findViewById(R.id.relativeLayout_point_fail).setVisibility(state == 4 ? View.VISIBLE : View.GONE);
		if (state == 4) {
			((TextView) findViewById(R.id.textView_pro_point_fail)).setText(
					TextUtils.isEmpty(errorDesc) ? "积分失败" : errorDesc);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_now_point:
			ExPointForOrdPrdReq req = new ExPointForOrdPrdReq();
			req.setSecurityCode(getIntent().getStringExtra("code"));
			req.setOrdCode(getIntent().getStringExtra("ordId"));
			req.setSerialNum(getIntent().getStringExtra("seri"));
			req.setTermCode(getIntent().getStringExtra("temn"));
			// The waiting panel replaces the button before the task starts, so the request cannot
			// be sent twice from this panel.
			showResult(2);
			new ExPointForOrdPrdTask(this, this).execute(req);
			break;
		case R.id.button_scan_again:
			scanAgain();
			break;
		default:
			break;
		}
	}

	/**
	 * 扫码页打开的结果页返回扫码页继续扫；手动输码打开的重新打开扫码页
	 */
	private void scanAgain() {
		// When opened from manual entry (from 1), a new scanner is started with type 6 for the
		// same order. Otherwise, finishing returns to whatever opened this screen.
		if (getIntent().getIntExtra("from", 0) == 1) {
			startActivity(new Intent(this, CaptureActivity.class)
					.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 6)
					.putExtra("ordId", getIntent().getStringExtra("ordId")));
		}
		// A rescan always reports cancel, even after a successful claim; only back reports
		// success.
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onLeftButtonClick() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Only a completed successful claim (state 3) gives RESULT_OK. A failure, or a request
		// still in progress, gives RESULT_CANCELED.
		setResult(state == 3 ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
