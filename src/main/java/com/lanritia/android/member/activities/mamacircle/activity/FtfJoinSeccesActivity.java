/*
 * Shows a success screen after the user joins an activity and lets them share it. The Y_Ftf passed
 * under the "y_ftf" intent extra is wrapped in FtfJoinSuccessData, and its activity type name
 * replaces the title. If either the intent or that extra is missing, a toast is shown and the
 * screen finishes. Each tap on share builds a new ShareDialogHelper, and onActivityResult forwards
 * results to the most recent one.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.ShareDialogHelper;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.LogUtil;

public class FtfJoinSeccesActivity extends BaseActivity implements View.OnClickListener{
	/**分享的活动信息**/
	private FtfJoinSuccessData shareInfo;
	/** 分享内容 **/
	private TextView shareContent;
	/** 分享按钮  **/
	private Button shareButton;
	private ShareDialogHelper shareHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ftf_join_secces_activity);
		setLeftButtonVisibility(0);
		findViewById(R.id.mkt_top_left_btn).setOnClickListener(this);
		// Placeholder title; initShareInfo replaces it with the Y_Ftf's activity type name when
		// the extra is present.
		setTitleRes(R.string.percent_lesson);
		
		shareContent= (TextView) findViewById(R.id.sharecontent);
		shareButton = (Button) findViewById(R.id.shareBtn);
		shareButton.setOnClickListener(this);
		
		initShareInfo();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	/**初始化分享的活动信息**/
	private void initShareInfo() {
		if(getIntent() !=null){
			Y_Ftf ftf = (Y_Ftf)getIntent().getParcelableExtra("y_ftf");
			if(ftf ==null){
				ToastUtil.showLongToast("页面流程跳转中数据丢失，建议重新操作");
				finish();
			}else {
				shareInfo  = new FtfJoinSuccessData(this,ftf);
				setTitleText(ftf.getActivityTypeName());
			}
		}else {
			ToastUtil.showLongToast("页面流程跳转中intent丢失");
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		/**返回按钮**/
		case R.id.mkt_top_left_btn:
			finish();
			break;
		/** 分享按钮 **/
		case R.id.shareBtn:
			// Each tap replaces the previous helper, so only the latest one receives results
			// forwarded from onActivityResult.
			shareHelper = new ShareDialogHelper(this,shareInfo.getFtf());
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName()+"   onActivityResult");
		// The helper stays null until share has been tapped, and results arriving before that are
		// only logged.
		if(shareHelper!=null ){
			shareHelper.onActivityResult(requestCode,resultCode,data);
		}
	}

	
}
