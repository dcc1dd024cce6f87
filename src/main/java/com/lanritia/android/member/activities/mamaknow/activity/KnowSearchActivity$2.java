package com.lanritia.android.member.activities.mamaknow.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the search button label in step with the input: "搜索" while there is text, "取消" once it is
 * empty.
 */
class KnowSearchActivity$2 implements TextWatcher {

	final KnowSearchActivity activity;

	KnowSearchActivity$2(KnowSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		activity.searchButton.setText("搜索");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// afterTextChanged runs after onTextChanged, so clearing the field ends on "取消".
		if(activity.searchInput.getText().length() == 0){
			activity.searchButton.setText("取消");
		}
		if(activity.changeCount == 0){
			
		}
		activity.changeCount++;
	}
}
