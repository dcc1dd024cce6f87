/*
 * Screen shown when a phone-call verification has expired. It sets the title, renders a two-colour
 * HTML tip telling the user to call again and confirm right away, and wires the call-again button.
 * onCreate must set the layout before bindViews, and bindViews must run before showExpiredTips,
 * which writes into tipsView, and before setListeners, which uses callAgainButton.
 */
package com.lanritia.android.member.activities.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.util.ToastUtil;

public class CallPhoneAgain extends BaseActivity implements View.OnClickListener {
	private Button callAgainButton;
	private Button expiredTipsButton;
	private TextView tipsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 0 is View.VISIBLE, so the left title button shows; onLeftButtonClick finishes the
		// screen.
		setLeftButtonVisibility(0);
		setContentView(R.layout.call_phone_400_again);
		setTitleText("验证手机号码");
		bindViews();
		showExpiredTips();
		setListeners();
	}

	private void showExpiredTips() {
		// Html.fromHtml turns the font colour tags into styled spans, so one TextView shows text
		// in two colours.
		String htmlStr = "<html><body><font  color='#999999'>验证已过期,请重新拨打(</font><font  color='#ff8834'>按市话收费</font><font  color='#999999'>),</font><font  color='#999999'>拨打400电话后记得立即点确定哦！</font></body></html>";
		tipsView.setText(Html.fromHtml(htmlStr));
	}

	private void bindViews() {
		callAgainButton = (Button) findViewById(R.id.button_call_again);
		tipsView = (TextView) findViewById(R.id.textView_tips);
	}

	private void setListeners() {
		callAgainButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_call_again:
			// Shows the clicked view's resource id as a long toast; no call is placed from this
			// screen.
			ToastUtil.showLongToast(v.getId() + "");
			break;
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
	
	
}
