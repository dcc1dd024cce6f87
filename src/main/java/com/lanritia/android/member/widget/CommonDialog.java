/*
 * Shows a message with up to two buttons, on one of two layouts chosen by type. initViews sets the
 * button labels, hides the cancel button and its divider when there is only one label, and routes
 * clicks to onClick. With a ViewIndexListener the buttons report index 0 or 1 and leave dismissing
 * to the listener; without one they just dismiss. The close icon, where present, and touches that
 * reach the dialog itself dismiss it.
 */
package com.lanritia.android.member.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;

/**
 * 不带有标题的通用对话框
 * 
 * 最多带有两个按钮
 * 
 * 
 */
public class CommonDialog extends Dialog implements android.view.View.OnClickListener {
	public static final int BUTTON_CONFIRM= 0; //确认按钮
	public static final int BUTTON_CANCEL = 1; //取消按钮
	
	/**
	 * Shares the value 1 with BUTTON_CANCEL but is compared only with the constructor's type
	 * argument; any other type uses dialog_layout_1.
	 */
	public static final int TYPE_ASK_EXPERT = 1;// 问专家布局
	
	ViewIndexListener listener = null;
	private final int layoutId = R.layout.dialog_layout_1;

	/**
	 * @param context
	 * @param buttonLabels
	 *            按钮的显示文字
	 */
	public CommonDialog(Context context, String[] buttonLabels) {
		super(context, R.style.MyDialogStyle);
		initViews(buttonLabels, layoutId);
	}

	public CommonDialog(Context context, String[] buttonLabels, int type) {
		super(context, R.style.MyDialogStyle);
		initWithLayoutType(buttonLabels, type);
	}

	/**
	 * @param context
	 * @param buttonLabels
	 * @param listener
	 */
	public CommonDialog(Context context, String[] buttonLabels, ViewIndexListener listener) {
		super(context, R.style.MyDialogStyle);
		initViews(buttonLabels, layoutId);
		setOnButtonClickListener(listener);
	}

	public CommonDialog(Context context, String[] buttonLabels, ViewIndexListener listener, int type) {
		super(context, R.style.MyDialogStyle);
		initWithLayoutType(buttonLabels, type);
		setOnButtonClickListener(listener);
	}

	private void initWithLayoutType(String[] buttonLabels, int type) {
		if (TYPE_ASK_EXPERT == type) {
			initViews(buttonLabels, R.layout.dialog_layout_ask_expert);
		} else {
			initViews(buttonLabels, layoutId);
		}
	}

	private void initViews(String[] buttonLabels, int layoutId) {
		setContentView(layoutId);

		TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
		TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

		// Null or empty labels keep the texts from the layout and show both buttons. Example:
		// {"OK"} sets the confirm text and hides tv_cancel and imgV_line.
		if (buttonLabels != null && buttonLabels.length > 0) {
			tvConfirm.setText(buttonLabels[0]);
			if (buttonLabels.length > 1) {
				tvCancel.setText(buttonLabels[1]);
			} else {// 只有一个按钮
				findViewById(R.id.imgV_line).setVisibility(View.GONE);
				tvCancel.setVisibility(View.GONE);
			}
		}

		tvConfirm.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		// A click listener makes the content consume its touches, so taps on it don't reach
		// onTouchEvent and close the dialog; onClick ignores it.
		findViewById(R.id.layout_content).setOnClickListener(this);

		// The close icon is optional in the layout, hence the null check.
		View vClose = findViewById(R.id.iv_close);
		if (vClose != null) {
			vClose.setOnClickListener(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
	        // The listener gets the button index and has to dismiss the dialog itself if it should
	        // close.
	        if(listener != null){
	        	listener.onViewIndexChanged(v, BUTTON_CONFIRM);
	        }else{
	        	dismiss();  		
	        }
			
			break;
		case R.id.tv_cancel:
	        if(listener != null){
	        	listener.onViewIndexChanged(v, BUTTON_CANCEL);
	        }else{
	        	dismiss();
	        }
			break;
		case R.id.iv_close:
			dismiss();
			break;
		default:
			break;
		}
	}

	public void setOnButtonClickListener(ViewIndexListener buttonClickListener) {
		listener = buttonClickListener;
	}
	
	public void setMessage(CharSequence text){
		// Needs tv_msg in the chosen layout, as does setMessagePadding.
		TextView tvSubTitle = (TextView) findViewById(R.id.tv_msg);
		tvSubTitle.setText(text);
	}
	
	public void setMessagePadding(int paddingLeft,int paddingTop,int paddingRight,int paddingBottom){
		View tvSubTitle = findViewById(R.id.tv_msg);
		tvSubTitle.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
	}


	/**
	 * 设置按钮
	 * @param buttonLabels 字符串数组，[0] 为确认按钮, [1] 为取消按钮; 只有一个元素时隐藏取消按钮
	 */
	public void setButtonTexts(String[] buttonLabels){
		// Same label rules as initViews, but listeners are not registered again, and a cancel
		// button hidden earlier stays hidden when two labels are given later.
		TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
		TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

		if (buttonLabels != null && buttonLabels.length > 0) {
			tvConfirm.setText(buttonLabels[0]);
			if (buttonLabels.length > 1) {
				tvCancel.setText(buttonLabels[1]);
			} else {// 只有一个按钮
				findViewById(R.id.imgV_line).setVisibility(View.GONE);
				tvCancel.setVisibility(View.GONE);
			}
		}
	}
}
