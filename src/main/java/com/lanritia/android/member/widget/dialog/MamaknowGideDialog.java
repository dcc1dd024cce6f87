/*
 * Three-step guide dialog: tapping the first view hides it and shows the second, tapping the
 * second shows the third, and tapping the third dismisses the dialog.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lanritia.android.member.R;

public class MamaknowGideDialog extends Dialog implements View.OnClickListener {

	private View view1;

	private View view2;

	private View view3;

	private DismissListener dismissListener;

	public MamaknowGideDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mamaknow_gide);
		// Which step shows first depends on the layout's starting visibility; only the click
		// handlers change it.
		initViews();
	}

	private void initViews() {
		view1 = findViewById(R.id.know_gide_view1);
		view2 = findViewById(R.id.know_gide_view2);
		view3 = findViewById(R.id.know_gide_view3);
		view1.setOnClickListener(this);
		view2.setOnClickListener(this);
		view3.setOnClickListener(this);
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.know_gide_view1:
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			break;
		case R.id.know_gide_view2:
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.VISIBLE);
			break;
		case R.id.know_gide_view3:
			dismiss();
			break;
		}

	}
	@Override
	public void dismiss() {
		// The listener gets true before the window closes, on every dismiss, whether or not the
		// third step was reached.
		if (dismissListener != null) {
			dismissListener.onDismiss(true);
		}
		super.dismiss();
	}
}
