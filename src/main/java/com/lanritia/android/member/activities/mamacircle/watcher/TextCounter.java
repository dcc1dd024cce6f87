/*
 * Counts text for a character limit by keeping a running weighted length. beforeTextChanged
 * subtracts the weight of the replaced range and onTextChanged adds the weight of its replacement,
 * so only changed characters are measured. afterTextChanged halves that weight, rounding up, and
 * shows it against the maximum, in red when over it.
 */
package com.lanritia.android.member.activities.mamacircle.watcher;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lanritia.android.member.util.StringUtil;

public class TextCounter implements TextWatcher {

	/**
	 * Running weight of the whole text. It starts at 0, so text already in the field when the
	 * watcher is attached is not counted.
	 */
	public int weightedCount = 0;
	int maxCount = 0;
	boolean overLimit = false;
	TextView counterView;
	private int changeCount = 0;
	private Context context;

	public TextCounter(Context context, TextView counterView, int maxLength, boolean overLimit) {
		this.maxCount = maxLength;
		this.overLimit = overLimit;
		this.counterView = counterView;
		this.context = context;
	}

	public void afterTextChanged(Editable s) {
		int totalCnt = 0;
		// Halving rounds up: a weight of 7 shows as 4, and a weight of 6 as 3.
		if (weightedCount % 2 == 0) {
			totalCnt = weightedCount / 2;
		} else {
			totalCnt = (weightedCount + 1) / 2;
		}

		if (totalCnt > maxCount) {
			// 如果已经超过了最大字数所限制的字数（针对业务而言，算总的字数，即包含已有的文本内容和新增的文本内容）
			overLimit = true;
			counterView.setText(Html.fromHtml("<font color=#ff0000>" + totalCnt + "</font>/" + maxCount));
		} else {
			overLimit = false;
			counterView.setText(totalCnt + "/" + maxCount);
		}

		if (changeCount == 0) {
		}

		changeCount++;

	}

	public void beforeTextChanged(CharSequence buffer, int start, int removed, int inserted) {
		// The whole removed range is subtracted; its replacement is added back in onTextChanged.
		if (removed > 0) {
			weightedCount -= StringUtil.getWeightedLength(buffer.subSequence(start, start + removed));
		}
	}

	public void onTextChanged(CharSequence buffer, int start, int removed, int inserted) {
		// Here the buffer is the new text, so the inserted characters begin at start.
		if (inserted > 0) {
			weightedCount += StringUtil.getWeightedLength(buffer.subSequence(start, start + inserted));
		}
	}
}
