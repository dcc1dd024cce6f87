/*
 * Shows an answer count, a read count and a time in three text views that are looked up once from
 * the given root view. bindData does nothing, so callers push values through the three setters.
 * Each setter stores the raw string for its getter and writes a display form to its view.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.util.DateUtils;

public class AnswerStatBlock implements UiBlockContent{

	private final View rootView;
	private Context context;
	private String answerNum;
	private String readFlag;
	private String time;
	private TextView answerNumView;
	private TextView readFlagView;
	private TextView timeView;
	
	public AnswerStatBlock(View rootView) {
		this.rootView = rootView;
		this.context = rootView.getContext();
		
		answerNumView = (TextView) rootView.findViewById(R.id.tv_answer_num);
		readFlagView = (TextView) rootView.findViewById(R.id.tv_read_flag);
		timeView = (TextView) rootView.findViewById(R.id.tv_time);
	}

	@Override
	public <T> void bindData(T data) {
		
	}

	@Override
	public View getView() {
		return rootView;
	}
	
	/**
	 * @return the answerNum
	 */
	public String getAnswerNum() {
		return answerNum;
	}

	/**
	 * @return the readFlag
	 */
	public String getReadFlag() {
		return readFlag;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @param answerNum the answerNum to set
	 */
	public void setAnswerNum(String answerNum) {
		this.answerNum = answerNum;
		// An empty or null count displays as "0", while getAnswerNum still returns the raw value.
		this.answerNumView.setText(TextUtils.isEmpty(answerNum)?"0" : answerNum);
	}

	/**
	 * @param readFlag the readFlag to set
	 */
	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
		this.readFlagView.setText(TextUtils.isEmpty(readFlag)?"0" : readFlag);
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(String time) {
		this.time = time;
		// The raw string is formatted by DateUtils.formatRelativeDateTime; if that yields empty
		// text, a fixed placeholder string is shown instead.
		String t = DateUtils.formatRelativeDateTime(time);
		if (!TextUtils.isEmpty(t)) {
			timeView.setText(t);
		} else {
			timeView.setText("未知时间");
		}
	}

}
