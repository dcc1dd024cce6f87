package com.lanritia.android.member.activities.mamaknow.uiblock;

import com.lanritia.android.member.activities.mamaknow.share.Y_Question;

/**
 * 问题被选择监听器
 */
public interface QuestionSelectListener {

	/**
	 * 问题被选择时回调
	 * @param question 被选中的问题
	 */
	void onQuestionSelected(Y_Question question);

}
