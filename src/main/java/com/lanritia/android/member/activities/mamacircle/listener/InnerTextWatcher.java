/*
 * Only afterTextChanged does any work: it recounts the whole text on each change and rewrites the
 * counter view. The other two callbacks are left empty.
 */
package com.lanritia.android.member.activities.mamacircle.listener;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 监听输入框字数，在计数控件上显示“已输入/上限”，超过上限时数字显示为红色
 */
public class InnerTextWatcher implements TextWatcher {
	Context context;
	TextView tv_content_num;
	int maxInputNum = 0;
	boolean is_txt_len_illlegal = false;

	public InnerTextWatcher(Context context, TextView tv_count, int max, boolean isInputCorrect) {
		this.context = context;
		this.tv_content_num = tv_count;
		this.maxInputNum = max;
		// The boolean parameter only seeds is_txt_len_illlegal; the first text change overwrites
		// it.
		this.is_txt_len_illlegal = isInputCorrect;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int tmpCount = s.length();
		// A length equal to the limit still counts as legal. For a max of 140, a 140-char text
		// shows "140/140" in plain text, while 141 chars show a red "141" followed by "/140".
		if (tmpCount > maxInputNum) {
			is_txt_len_illlegal = true;
			tv_content_num.setText(Html.fromHtml("<font color=#ff0000>" + tmpCount + "</font>/" + maxInputNum));
		} else {
			is_txt_len_illlegal = false;
			tv_content_num.setText(tmpCount + "/" + maxInputNum);
		}
	}
}
