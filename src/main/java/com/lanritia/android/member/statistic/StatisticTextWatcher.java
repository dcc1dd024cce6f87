/*
 * Counts one page view with its code the first time the watched text becomes non-empty. The
 * counted flag stays set for the life of this watcher, so clearing the text and typing again adds
 * nothing.
 */
package com.lanritia.android.member.statistic;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框的PV统计：用户第一次输入时记一次code
 */
public class StatisticTextWatcher implements TextWatcher {

	private final Context context;
	private final String code;
	private boolean counted;

	public StatisticTextWatcher(Context context, String code) {
		this.context = context;
		this.code = code;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!counted && s.length() > 0) {
			counted = true;
			StatisticsUtil.addPV(context, code);
		}
	}
}
