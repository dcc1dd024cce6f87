/*
 * Small input screen for the API test page: the search button returns the trimmed text as
 * RESULT_OK under INPUT_SEARCH_EXTRA and closes.
 */
package com.lanritia.android.member.activities.mamaknow.activity.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanritia.android.member.R;

public class InputDialogActivity extends Activity {
	private EditText editText;
	private Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_dialog);
		editText = (EditText) findViewById(R.id.et_search_input);
		button = (Button) findViewById(R.id.btn_search);
		// 把输入的搜索值交回测试页
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty string can come back; the test page then opens this screen again.
				// Leaving with back returns RESULT_CANCELED and nothing is searched.
				setResult(RESULT_OK, new Intent().putExtra(MamaKnowTestHttpActivity.INPUT_SEARCH_EXTRA,
						editText.getText().toString().trim()));
				finish();
			}
		});
	}
}
