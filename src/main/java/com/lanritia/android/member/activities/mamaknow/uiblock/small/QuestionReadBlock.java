/*
 * Shows a question's answer count, reader count and creation time in three text views that are
 * looked up once inside the given container. Each setter keeps the raw string for its getter and
 * writes a display value at once. update ignores its argument, so callers must use the setters.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.util.DateUtils;

public class QuestionReadBlock implements Y_UIBlock {

	private final View container;
	private Context mContext;
	private TextView tv_answer_num;
	private TextView tv_read_flag;
	private TextView tv_time;
	private String answerNum;
	private String readersNum;
	private String createTime;

	/**
	 * The container must hold views with these three ids, since the setters use the found views
	 * without checks.
	 */
	public QuestionReadBlock(View container) {
		super();
		this.container = container;
		this.mContext = container.getContext();

		tv_answer_num = (TextView) container.findViewById(R.id.tv_answer_num);
		tv_read_flag = (TextView) container.findViewById(R.id.tv_read_flag);
		tv_time = (TextView) container.findViewById(R.id.tv_time);
	}

	@Override
	public <T> void update(T t) {

	}
	
	@Override
	public View getContentView() {
		return container;
	}

	public String getAnswerNum() {
		return answerNum;
	}

	public String getReadersNum() {
		return readersNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Null or empty input shows "0" while the getter still returns the raw value; for example,
	 * null displays "0" and "12" displays "12".
	 */
	public void setAnswerNum(String answerNum) {
		this.answerNum = answerNum;
		tv_answer_num.setText(TextUtils.isEmpty(answerNum) ? "0" : answerNum);
	}

	public void setReadersNum(String readersNum) {
		this.readersNum = readersNum;
		tv_read_flag.setText(TextUtils.isEmpty(readersNum) ? "0" : readersNum);
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
		// When the formatted result is empty, a fixed placeholder label is shown instead.
		String timeStr = DateUtils.formatRelativeDateTime(createTime);
		if(!TextUtils.isEmpty(timeStr)){
			tv_time.setText(timeStr);
		}else{
			tv_time.setText("未知时间");
		}
	}

}
