/*
 * Shows, in a single text view, the string passed in the "shopWantList" extra, or "暂无同店妈妈" when
 * that extra is missing or empty. The left button closes the screen.
 */
package com.lanritia.android.member.activities.mothershop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanritia.android.member.activities.BaseActivity;

/**
 * 同店妈妈：列出和我去同一家母婴店的妈妈所在的门店
 */
public class SameShopMotherListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("同店妈妈");
		TextView shopsView = new TextView(this);
		String shops = getIntent().getStringExtra("shopWantList");
		shopsView.setText(TextUtils.isEmpty(shops) ? "暂无同店妈妈" : shops);
		// The TextView built in code becomes the whole content view, so no layout resource is
		// used.
		setContentView(shopsView);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
}
