/*
 * Defines the status codes "0" to "3" for a question, split by whether it is the user's own and
 * whether it has ended; they are Strings, so compare them with equals().
 */
package com.lanritia.android.member.activities.mamaknow.type;

/***
 * 移动问答问题的状态标记
 *
 */
public class QuestionStatusType {

	/**
	 * Log tag only; it is not one of the status codes.
	 */
	public static final String TAG = "QuestionStatusType";
	/***
	 *  我的问题的状态0，未结束的问题
	 */
	public static final String MY_QUESTION_NOTEND = "0";
	/***
	 *  我的问题的状态1，对外已经结束的问题
	 */
	public static final String MY_QUESTION_ENDED = "1";
	/***
	 *  他人问题的状态2，对外未结束的问题
	 */
	public static final String OTHER_QUESTION_NOTEND = "2";
	/***
	 *  他人问题的状态3，对外已经结束的问题
	 */
	public static final String OTHER_QUESTION_ENDED = "3";
}
