/*
 * Dialog with a cancel button, an underlined rules link, an ask button and a newbie button. The
 * link and the newbie button open EventsDetailsActivity pages under the app's HTTP base URL, and
 * the ask button leads to login, to baby info or to the question screen. Every dismiss, including
 * those that follow starting an activity, first calls an optional DismissListener with true.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamaknow.activity.KnowSendQuestionActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;

public class MamaKnowNewbieDialog extends Dialog implements View.OnClickListener {

	private final Context context;

	private ImageView cancelBtn;

	private TextView guifanView;

	private Button askBtn;

	private Button newbieBtn;

	private DismissListener dismissListener;

	public MamaKnowNewbieDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mamaknow_newbie_dialog);
		cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
		askBtn = (Button) findViewById(R.id.btn_ask);
		newbieBtn = (Button) findViewById(R.id.btn_newbie);
		guifanView = (TextView) findViewById(R.id.tv_guifan);
		// Wraps the layout's own text in u tags so that Html.fromHtml renders it underlined.
		guifanView.setText(Html.fromHtml("<u>"
				+ guifanView.getText().toString() + "</u>"));
		cancelBtn.setOnClickListener(this);
		askBtn.setOnClickListener(this);
		newbieBtn.setOnClickListener(this);
		guifanView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.cancelBtn:
			dismiss();
			break;
		// The rules page opens without closing the dialog, unlike the newbie page.
		case R.id.tv_guifan:
			intent = new Intent(context, EventsDetailsActivity.class);
			intent.putExtra("url", BasicApplication.getInstance().getHttpUrl()
					+ "/html5/sns/know/ask_rules.html");
			context.startActivity(intent);
			break;
		case R.id.btn_ask:
			// A visitor is sent to login with NavigatorHomeActivity as the target, and a user
			// without baby info is sent to fill it in, both with the dialog left open; only a user
			// with baby info reaches the question screen, and then the dialog closes.
			if (BasicApplication.getInstance().isVisitor()) {
				BasicApplication.getInstance().goToLogin((Activity) context, null, NavigatorHomeActivity.class,
						null);
			} else {
				if (!UserInfo.getInstance((Activity) context)
						.hasnoFillbabyInfo()) {
					intent = new Intent(context, KnowSendQuestionActivity.class);
					context.startActivity(intent);
					dismiss();
				} else {
					BasicApplication.getInstance().goToFillBabyInfo((Activity)context);
				}
			}
			break;
		case R.id.btn_newbie:
			intent = new Intent(context, EventsDetailsActivity.class);
			intent.putExtra("url", BasicApplication.getInstance().getHttpUrl()
					+ "/html5/sns/know/strategy.html");
			context.startActivity(intent);
			dismiss();
			break;
		}
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	@Override
	public void dismiss() {
		// The listener runs before the window closes and always gets true.
		if (dismissListener != null) {
			dismissListener.onDismiss(true);
		}
		super.dismiss();
	}
}
