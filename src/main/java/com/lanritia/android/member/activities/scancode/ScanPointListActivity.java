/*
 * Shows the point entries of one order, named by the "ordId" extra, together with the user's
 * mobile number, and lets the user scan another code for that order. Each onResume resets
 * requestState to 0 and starts an OrderPointDtlTask for the order, so the details are requested
 * again whenever the screen comes back from the scanner. Going back sets RESULT_OK only while
 * requestState is still 0.
 */
package com.lanritia.android.member.activities.scancode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.json.OrderPointDtlResBean;
import com.lanritia.android.member.domain.mothershop.OrderPointDtlReq;
import com.lanritia.android.member.zbar.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class ScanPointListActivity extends BaseActivity implements
		View.OnClickListener {
	TextView titleView;

	boolean registered;

	private String ordId;

	private ListView pointList;
	private TextView mobileView;
	ScanPointListAdapter pointAdapter;

	Button regButton;
	private int from;

	/**
	 * This class only ever sets it to 0, and onBackPressed reports RESULT_OK only while it holds
	 * 0.
	 */
	int requestState;
	List<OrderPointDtlResBean> orderPoints = new ArrayList<OrderPointDtlResBean>();
	int pendingCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.point_order_list);
		setTitleText("扫描防伪码积分");

		// Defaults to 0 when the caller passes no "from" extra.
		from = getIntent().getIntExtra("from", 0);

		ordId = getIntent().getStringExtra("ordId");
		findViews();
		setTitleBarColor(R.color.m1);

		showMobile();

		setupAdapter();

		bindClick();
	}

	@Override
	public void onResume() {
		super.onResume();

		requestState = 0;

		OrderPointDtlReq request = new OrderPointDtlReq();
		// The request carries only the order code read from the intent in onCreate.
		request.setOrdCode(ordId);

		OrderPointDtlTask filterTask = new OrderPointDtlTask(this, this);
		filterTask.execute(request);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.order_saoma_regpoint:
			Intent intent = new Intent(this, CaptureActivity.class);
			// Sends scan type 6 and the order id to the scanner. When this screen resumes
			// afterwards, onResume requests the order's details again.
			intent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 6);
			intent.putExtra("ordId", ordId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public void onBackPressed() {
		// If requestState is not 0, the screen closes without setting a result.
		if (requestState == 0)
			setResult(RESULT_OK);
		finish();
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		onBackPressed();
	}

	private void setTitleBarColor(int colorRes) {
		titleLayout.setBackgroundResource(colorRes);
	}

	private void showMobile() {
		mobileView.setText(UserInfo.getInstance(this).getMobile());
	}

	private void bindClick() {
		regButton.setOnClickListener(this);
	}

	private void setupAdapter() {
		pointAdapter = new ScanPointListAdapter(this);
		pointList.setAdapter(pointAdapter);
	}

	private void findViews() {
		pointList = (ListView) findViewById(R.id.listView_point);
		titleView = (TextView) findViewById(R.id.textView_point_title);
		mobileView = (TextView) findViewById(R.id.textView_point_num);
		regButton = (Button) findViewById(R.id.order_saoma_regpoint);
	}
}
