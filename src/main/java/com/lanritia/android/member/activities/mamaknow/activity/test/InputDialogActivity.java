package com.lanritia.android.member.activities.mamaknow.activity.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.lanritia.android.member.R;

/**
 * Started for a result by MamaKnowTestHttpActivity. That screen reads the search keyword from
 * INPUT_SEARCH_EXTRA when RESULT_OK comes back.
 */
public class InputDialogActivity extends Activity {
	private EditText editText;
	private Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_dialog);
	}
}
