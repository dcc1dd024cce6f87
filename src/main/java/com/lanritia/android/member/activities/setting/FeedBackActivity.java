/*
 * When the title bar's right button is tapped, sends the trimmed feedback text through
 * FeedbackTask with a progress dialog, passing this activity in. setState hides that button for
 * STATE_SENT and shows it for any other state. A task still running is cancelled on destroy.
 */
package com.lanritia.android.member.activities.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.user.FeedbackReq;

/**
 * 意见反馈：填写意见后点标题栏的“发送”，发送成功后显示感谢
 */
public class FeedBackActivity extends BaseActivity {

	/** 已发送 */
	static final int STATE_SENT = 4;

	View formLayout;
	View successLayout;
	View successText;
	private EditText contentEdit;
	private FeedbackTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back);
		setTitleText("意见反馈");
		setRightButtonText("发送");
		formLayout = findViewById(R.id.ll_content);
		successLayout = findViewById(R.id.layout_content);
		successText = findViewById(R.id.tv_tips2);
		contentEdit = (EditText) findViewById(R.id.edt_feedback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (task != null && !task.isCancelled()) {
			task.cancel(true);
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		FeedbackReq req = new FeedbackReq();
		// The text is not checked here, so an empty or all-space entry is sent as an empty string.
		req.setContent(contentEdit.getText().toString().trim());
		task = new FeedbackTask(this, this);
		task.displayProgressDialog(R.string.doing_req_message);
		task.execute(req);
	}

	/** 发送后不能再发送 */
	void setState(int state) {
		setRightButtonVisibility(state == STATE_SENT ? View.GONE : View.VISIBLE);
	}
}
