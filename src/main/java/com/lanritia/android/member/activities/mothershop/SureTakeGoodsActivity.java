/*
 * Displays the result of confirming receipt. It shows the shop name, a points text built from the
 * "point" and "extraPoint" extras, and a description from "descFromServer", falling back to "收货成功"
 * when that is empty. The left button returns RESULT_OK and closes.
 */
package com.lanritia.android.member.activities.mothershop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;

/**
 * 确认收货成功：显示门店和本单获得的积分
 */
public class SureTakeGoodsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sure_take_goods);
		setTitleText("确认收货");
		((TextView) findViewById(R.id.tv_shop_name)).setText(getIntent().getStringExtra("temnName"));
		String point = getIntent().getStringExtra("point");
		String extraPoint = getIntent().getStringExtra("extraPoint");
		// Example: point "20" with extraPoint "5" gives "获得20积分，额外获得5积分". With only extraPoint the
		// text starts with the comma, and with neither the text is empty.
		StringBuilder pointText = new StringBuilder();
		if (!TextUtils.isEmpty(point)) {
			pointText.append("获得").append(point).append("积分");
		}
		if (!TextUtils.isEmpty(extraPoint)) {
			pointText.append("，额外获得").append(extraPoint).append("积分");
		}
		((TextView) findViewById(R.id.tv_point)).setText(pointText.toString());
		String desc = getIntent().getStringExtra("descFromServer");
		((TextView) findViewById(R.id.tv_desc)).setText(TextUtils.isEmpty(desc) ? "收货成功" : desc);
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// The result must be set before finish() for the caller to receive RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}
}
