/*
 * Shows the order-submission failure screen. The description passed in the "desc" extra is
 * rendered as HTML, and the service phone number read from the "sysconfig" cache is shown
 * underlined. onCreate sets the layout, then the title bar, then looks up the views and binds
 * listeners, in that order because bindListeners uses the views that initViews finds. Tapping the
 * number opens the dialer, while the back button, the system back key and the title's left button
 * all return to NavigatorHomeActivity.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;

/**
 * 提交订单信息失败页
 */
public class OrderFailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read once when the activity object is constructed, so later cache changes are not seen. When
	 * it is empty the number is neither shown nor dialable.
	 */
	String phoneNumber = Mama100CacheUtil.getString("servcall",
			"sysconfig");
	TextView phoneView;
	Button backButton;
	TextView tipsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mothershop_order_fail);

		// 8 and 0 are View.GONE and View.VISIBLE, so this hides the right title button and shows
		// the left one.
		setRightButtonVisibility(8);
		setLeftButtonVisibility(0);
		setTitleText("温馨提示");
		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void bindListeners() {
		phoneView.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * init controls in the view and data
	 */
	private void initViews() {

		backButton = (Button) findViewById(R.id.button_back);
		phoneView = (TextView) findViewById(R.id.textView_phone);

		if(!TextUtils.isEmpty(phoneNumber)){
			phoneView.setText(Html.fromHtml("<u>" + phoneNumber + "</u>"));
		}
		String tips = getIntent().getStringExtra("desc");

		((TextView) findViewById(R.id.textView_tips)).setText(Html.fromHtml(tips));

	}

	
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {

		case R.id.textView_phone:
			if(!TextUtils.isEmpty(phoneNumber)){
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ phoneNumber));
				startActivity(intent);
			}
			
			break;

		case R.id.button_back:
			Intent intent = new Intent(OrderFailActivity.this,
					NavigatorHomeActivity.class);
			// CLEAR_TOP finishes the activities above an existing NavigatorHomeActivity, this one
			// included. SINGLE_TOP makes that instance receive the intent instead of a new one
			// being created.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;

		}

	}

	@Override
	public void onBackPressed() {
		// super is not called, so this screen is not finished directly. It leaves the stack
		// through CLEAR_TOP when the home activity already sits below it.
		Intent intent = new Intent(OrderFailActivity.this,
				NavigatorHomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		Intent intent = new Intent(OrderFailActivity.this,
				NavigatorHomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

}
