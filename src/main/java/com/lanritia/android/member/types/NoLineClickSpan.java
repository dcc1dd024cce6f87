/*
 * Clickable text span that draws its text in a chosen colour resource without an underline. On
 * click, it passes a non-empty target URL to MotherShopHomeController.clickAdvertisement.
 */
package com.lanritia.android.member.types;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 不带下划线文字的跳转类
 */
public class NoLineClickSpan extends ClickableSpan {
	String text;
	String mGoUrl;

	/**
	 * Defaults to black; it must hold a colour resource id because updateDrawState resolves it
	 * through the app's resources.
	 */
	int mTextColorId = android.R.color.black;

	public NoLineClickSpan(String text, String goUrl) {
		super();
		this.text = text;
		this.mGoUrl = goUrl;
	}

	public NoLineClickSpan(String text, String goUrl, int textColorId) {
		super();
		this.text = text;
		this.mGoUrl = goUrl;
		// Only positive ids replace the default, so passing 0 keeps black.
		if (textColorId > 0) {
			mTextColorId = textColorId;
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Resolves the colour again on every draw through the application instance.
		ds.setColor(BasicApplication.getInstance().getResources().getColor(mTextColorId));
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		// 在这里编写该按钮的跳转逻辑
		if (!TextUtils.isEmpty(mGoUrl)) {
			MotherShopHomeController.getInstance(BasicApplication.getInstance()).clickAdvertisement(mGoUrl);
		}

	}

}
