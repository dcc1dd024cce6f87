/*
 * Shows a window-sized chooser of third-party login options and hands the chosen one back to the
 * activity that started it. onCreate resizes the window first, then looks up the views, then
 * registers this activity as their click listener; setListener would hit null fields if run before
 * findViewById. Tapping a provider returns result code FROM_LOGINACTIVITY_TO_THIRD with that
 * view's id under "tag", while tapping the login-style layout just finishes. Both analytics SDKs
 * are told of each resume and pause.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.umeng.analytics.MobclickAgent;

public class ThirdPartyLoginChoiceActivity extends Activity implements View.OnClickListener {

	View linearLayout_sina_weibo, linearLayout_qq, linearLayout_mama100;
	/**
	 * Used as the result code, so the caller checks resultCode, not requestCode, against it.
	 */
	public static int FROM_LOGINACTIVITY_TO_THIRD = 98765;
	RelativeLayout relativeLayout_login_style;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third_party_login);
		setActivityArgs();
		findViewById();
		setListener();
	}

	private void setListener() {
		linearLayout_sina_weibo.setOnClickListener(this);
		linearLayout_qq.setOnClickListener(this);
		linearLayout_mama100.setOnClickListener(this);
		relativeLayout_login_style.setOnClickListener(this);
	}

	private void findViewById() {
		linearLayout_sina_weibo = this.findViewById(R.id.linearLayout_sina_weibo);
		linearLayout_qq = this.findViewById(R.id.linearLayout_qq);
		linearLayout_mama100 = this.findViewById(R.id.linearLayout_mama100);
		relativeLayout_login_style = (RelativeLayout) findViewById(R.id.relativeLayout_login_style);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);

		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);

		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.relativeLayout_login_style:
				finish();
				break;
			case R.id.linearLayout_sina_weibo:
				setResultFinish(R.id.linearLayout_sina_weibo);
				break;
			case R.id.linearLayout_qq:
				setResultFinish(R.id.linearLayout_qq);
				break;
			case R.id.linearLayout_mama100:
				setResultFinish(R.id.linearLayout_mama100);
				break;
			default:
				break;
		}
	}

	private void setResultFinish(int id) {
		Intent data = new Intent();
		// The extra is a resource id, so the caller must compare it with the same R.id values.
		data.putExtra("tag", id);
		setResult(FROM_LOGINACTIVITY_TO_THIRD, data);
		finish();
	}

	private void setActivityArgs() {

		// get screen args
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();

		WindowManager.LayoutParams params = getWindow().getAttributes();

		// Example: a 1920-pixel-tall display gives (int)(1920 * 0.97) = 1862 pixels of height; the
		// cast truncates.
		params.height = (int) (display.getHeight() * 0.97);
		params.width = (int) (display.getWidth() * 1.0);
		params.alpha = 1.0f;// 设置透明度
		params.dimAmount = 0.5f;// 设置黑暗度
		getWindow().setAttributes(params);

	}

}
