/*
 * Shows or hides a block holding one answer's text, depending on whether bindData receives a
 * Y_Answer with non-empty content.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

/**
 * 显示问题的最佳答案；没有最佳答案时隐藏
 */
public class BestAnswerBlock implements UiBlockContent {

	private final View rootView;
	private final TextView answerView;

	public BestAnswerBlock(View rootView) {
		this.rootView = rootView;
		// A null root also leaves answerView null, and bindData then returns at once.
		this.answerView = rootView != null ? (TextView) rootView.findViewById(R.id.tv_answer) : null;
	}

	@Override
	public <T> void bindData(T data) {
		if (rootView == null)
			return;
		// Anything other than a Y_Answer, including null, hides the whole block. A Y_Answer whose
		// content is null or empty hides it too.
		if (data instanceof Y_Answer && !TextUtils.isEmpty(((Y_Answer) data).getContent())) {
			rootView.setVisibility(View.VISIBLE);
			if (answerView != null)
				answerView.setText(((Y_Answer) data).getContent());
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	@Override
	public View getView() {
		return rootView;
	}
}
