/*
 * Shows an error message passed in the launching Intent under ERROR_FLAG, on a titled screen whose
 * left button closes it. An absent or empty message keeps the layout's default text.
 */
package com.lanritia.android.member.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;

public class ErrorDisplayActivity extends BaseActivity {

	public static final String ERROR_FLAG = "error";
	
	private TextView errorTipsTv;
	
	private String errorStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error_layout);
		// ensureUi must run before the text is set, because it looks up errorTipsTv.
		ensureUi();
		getIntentData();
		if(!TextUtils.isEmpty(errorStr)){
			errorTipsTv.setText(errorStr);
		}
		
	}
	
	private void getIntentData() {
		if(getIntent()!=null){
			errorStr = getIntent().getStringExtra(ERROR_FLAG);
		}
	}
	
	private void ensureUi() {
		setShopCarVisible(false);
		setTitleBarVisibility(View.VISIBLE);
		setTitleText("温馨提示");
		setRightButtonVisibility(View.GONE);
		errorTipsTv=(TextView)findViewById(R.id.errorTipsTv);
	}
	
	@Override
	public void onLeftButtonClick() {	
		super.onLeftButtonClick();
		finish();
	}

}
