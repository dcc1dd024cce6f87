/*
 * Builds its screen in code as a single TextView that asks the user to scan at a store to activate
 * the card. ": " and the intent's shopWantList are appended only when that extra is non-empty. The
 * left title button finishes the activity.
 */
package com.lanritia.android.member.activities.mothershop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanritia.android.member.activities.BaseActivity;

/**
 * 提示到想去的门店扫码激活会员卡，列出想去的门店
 */
public class ActivateAlertMothershopActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("激活母婴店");
		TextView tips = new TextView(this);
		String shops = getIntent().getStringExtra("shopWantList");
		tips.setText("请到门店扫码激活会员卡" + (TextUtils.isEmpty(shops) ? "" : "：" + shops));
		setContentView(tips);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
}
