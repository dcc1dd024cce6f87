/*
 * Shows a fixed notice screen titled "温馨提示" and closes itself when the top-left button is tapped.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.os.Bundle;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;

public class FtfErrorActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.ftf_error_activity);
		setTitleText("温馨提示");
		setLeftButtonVisibility(0);
		// Registers the activity itself as listener so the onClick below receives the button's
		// taps.
		findViewById(R.id.mkt_top_left_btn).setOnClickListener(this);
	};
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mkt_top_left_btn:
			finish();
			break;
			
		default:break;
		}
	}

}
