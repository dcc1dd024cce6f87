/*
 * Re-checks one EditText after every text change and restyles the activity's shared submit button:
 * orange background with white text when isInputValid passes for the stored check mode, dark gray
 * background with b2_new text otherwise.
 */
package com.lanritia.android.member.activities.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanritia.android.member.R;

class EditTextWatcher implements TextWatcher {
    final LoginRegisterActivityBase activity;

    private EditText editText;
	/**
	 * Passed unchanged to isInputValid to pick which rule applies to this field.
	 */
	private int checkMode;

	public EditTextWatcher(LoginRegisterActivityBase activity, EditText editText, int checkMode) {
		this.activity = activity;
		this.editText = editText;
		this.checkMode = checkMode;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable edita) {
		// Only this field is checked, so with several watchers the button reflects whichever field
		// changed last.
		if (activity.isInputValid(editText, checkMode)) {
			activity.submitButton.setBackgroundResource(R.drawable.selector_orange_button);
			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
            activity.submitButton.setBackgroundResource(R.drawable.selector_gray_dark_bg);
            activity.submitButton.setTextColor(activity.getResources().getColor(R.color.b2_new));
		}
	}
}
