/*
 * Callback through which a view reports a tapped question to its listener.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import com.lanritia.android.member.activities.mamaknow.share.Y_Question;

public interface QuestionActionListener {

	/**
	 * 问题被点击
	 * 
	 * @param question
	 *            问题内容
	 */
	void onQuestionTapped(Y_Question question);
}
