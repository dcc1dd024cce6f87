/*
 * Shows the success result after a comment is published, reusing the failure screen's layout with
 * the success image and text and with the right button hidden. Back, the title-bar left button and
 * the layout's left button all call goHome, which opens the home activity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;

public class Y_PublishCommentSuccess extends Y_BaseActivity {
	private Button btnLeft;
	private Button btnRight;
	private ImageView ivContent;
	private TextView tvStatus;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mama_shop_publish_comment_status);
		initViews();
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		goHome();
	}

	/**
	 * super is not called, so back never simply finishes this screen and always goes home instead.
	 */
	@Override
	public void onBackPressed() {
		goHome();
	}
	
	private void goHome() {
		Intent intent = new Intent(Y_PublishCommentSuccess.this, NavigatorHomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// There is no case for btn_right because setContinueButton hides that button.
		switch (v.getId()) {
			case R.id.btn_left:
				goHome();
				break;
		}
	}
	
	private void initViews() {
		setTitleText("发表评价");
		
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnRight = (Button) findViewById(R.id.btn_right);
		ivContent = (ImageView) findViewById(R.id.iv_content);
		tvStatus = (TextView) findViewById(R.id.tv_status);
		
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		
		showSuccessState();
		setContinueButton();
	}
	
	private void showSuccessState() {
		ivContent.setImageResource(R.drawable.mama_shop_publish_comment_success);
		tvStatus.setText("恭喜您，评价成功！");
	}
	
	private void setContinueButton() {
		btnRight.setText("继续评价");
		// The label is set but the button is GONE, so it takes no space and cannot be tapped.
		btnRight.setVisibility(View.GONE);
	}
}
