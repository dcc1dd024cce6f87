/*
 * Shows a tips dialog with left and right buttons in a bottom bar and a close icon. onCreate
 * inflates the layout and binds the views; each view setter ignores a still-null view, so setters
 * take effect only after that. Every click closes the dialog, and a left or right click first
 * passes the pressed button to the ViewClickListener. The overridden dismiss reports true to the
 * DismissCallback on every dismissal, before closing.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;

public class MamaKnowSofaDialog extends Dialog {

	private TextView tipsView;
	// 底部按钮
	private View bottomLayout;
	private Button leftButton;
	private Button rightButton;
	private ImageView closeButton;
	ViewClickListener buttonListener;
	private DismissCallback dismissListener;

	public MamaKnowSofaDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mamaknow_sofa_dialog);
		bindViews();
	}

	/**
	 * 初始化
	 */
	private void bindViews() {
		tipsView = (TextView) findViewById(R.id.dialog_tips);
		bottomLayout = findViewById(R.id.ll_bottom);
		leftButton = (Button) findViewById(R.id.btn_left1);
		rightButton = (Button) findViewById(R.id.btn_right1);
		closeButton = (ImageView) findViewById(R.id.cancelBtn);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The close icon has no case and goes straight to dismiss; the button listener is
			// called before the dialog closes.
			switch (view.getId()) {
			case R.id.btn_left1:
				if(buttonListener != null){
					buttonListener.onClick(leftButton);
				}
				break;
			case R.id.btn_right1:
				if(buttonListener != null){
					buttonListener.onClick(rightButton);
				}
				break;
			}
			MamaKnowSofaDialog.this.dismiss();
		}
	};

	/** 设置底部布局是否显示
	 */
	public void setBottomVisibility(int visibility){
		if(bottomLayout != null){
			bottomLayout.setVisibility(visibility);
		}
	}
	
	/**
	 * 调用前需先setContentView,否则无效
	 */
	public void setTipsText(String text) {
		// Before onCreate, tipsView is null and the text is dropped rather than kept for later.
		if (tipsView != null) {
			tipsView.setText(text);
		}
	}
	
	public void setLeftText(String text) {
		if (leftButton != null) {
			leftButton.setText(text);
		}
	}

	public void setRightText(String text) {
		if (rightButton != null) {
			rightButton.setText(text);
		}
	}
	
	public void setButtonListener(ViewClickListener listener){
		this.buttonListener = listener;
	}
	
	public void setDismissListener(DismissCallback listener){
		this.dismissListener = listener;
	}
	
	@Override
	public void dismiss() {
		// Also reached from the click listener, so both buttons and the close icon report true
		// here.
		if(dismissListener != null){
			dismissListener.onDismiss(true);
		}
		super.dismiss();
	}
}
