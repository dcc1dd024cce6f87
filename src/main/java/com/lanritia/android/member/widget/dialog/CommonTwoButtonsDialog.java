/*
 * Builds a message dialog with confirm and cancel buttons whose width adapts to the screen. The
 * constructors store the message, button texts, listeners and a vertical offset, and read display
 * metrics from the Activity, all before the window exists. onCreate then sizes the window from
 * those metrics, binds the views and applies the texts. A null listener makes its button simply
 * dismiss the dialog, while a supplied one replaces that behaviour.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanritia.android.member.R;

public class CommonTwoButtonsDialog extends Dialog {

	private Context context;
	private View.OnClickListener confirmListener;
	private View.OnClickListener cancelListener;
	
	private TextView confirmButton;
	private TextView cancelButton;
	private TextView messageView;
	private String cancelText;
	private String confirmText;
	private String message;
	private int topOffset;
	
	/**
	 * These fields are static, so every construction overwrites the screen size shared by all
	 * instances of this class.
	 */
	protected static int screenWidth;
	protected static int screenHeight;
	protected float density;
	protected int densityDpi;
	
	/**
	 * Short form with no vertical offset and no cancel listener, so cancel just dismisses; the
	 * layout's own button texts are kept.
	 */
	public CommonTwoButtonsDialog(Context context, int dialogStyle, String message,
			View.OnClickListener confirmListener) {
		this(context, dialogStyle, message, 0, confirmListener, null);
	}
	
	
	public CommonTwoButtonsDialog(Context context, int dialogStyle, String message,
			int topOffset, View.OnClickListener confirmListener,
			View.OnClickListener cancelListener) {
		super(context, dialogStyle);
		this.context = context;
		this.confirmListener = confirmListener;
		this.cancelListener = cancelListener;
		this.message = message;
		this.topOffset = topOffset;
		
		// The context must be an Activity, because the cast below needs its WindowManager; any
		// other context throws ClassCastException.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		densityDpi = metrics.densityDpi;
		density = metrics.density;
	}
	
	/**
	 * Same as the form above plus both button texts; a null or empty text keeps the layout's
	 * label.
	 */
	public CommonTwoButtonsDialog(Context context, int dialogStyle, String message,String confirmText,String cancelText,
			int topOffset, View.OnClickListener confirmListener,
			View.OnClickListener cancelListener) {
		super(context, dialogStyle);
		this.context = context;
		this.confirmListener = confirmListener;
		this.cancelListener = cancelListener;
		this.message = message;
		this.topOffset = topOffset;
		
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		densityDpi = metrics.densityDpi;
		density = metrics.density;
		this.cancelText=cancelText;
		this.confirmText=confirmText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_layout_1);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The offset is added to a zeroed y, replacing any y the theme had set.
		lp.y = 0;
		lp.y += topOffset;
		
		// Compares the width in dp: 1080 px at density 3 is 360 dp, so the dialog takes 90% (972
		// px); 1440 px at density 3 is 480 dp, giving 76% (1094 px).
		if(screenWidth / density > 390){
			lp.width = (int)(screenWidth * 0.76);
		} else {
			lp.width = (int)(screenWidth * 0.90);
		}
	
		dialogWindow.setAttributes(lp);

		// The views exist only after setContentView, so binding and setting text must come after
		// it.
		bindViews();
		messageView.setText(message);
		if(!TextUtils.isEmpty(cancelText)){
			cancelButton.setText(cancelText);
		}
		if(!TextUtils.isEmpty(confirmText)){
			confirmButton.setText(confirmText);
		}
	}

	private void bindViews() {
		confirmButton = (TextView) findViewById(R.id.tv_confirm);
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		messageView = (TextView) findViewById(R.id.tv_msg);

		// A supplied listener replaces the default, so the dialog stays open unless that listener
		// dismisses it.
		if (confirmListener == null) {
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonTwoButtonsDialog.this.dismiss();
				}
			});
		} else {
			confirmButton.setOnClickListener(confirmListener);
		}

		if (cancelListener == null) {
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonTwoButtonsDialog.this.dismiss();
				}
			});
		} else {
			cancelButton.setOnClickListener(cancelListener);
		}
	}
	
	/** 设置确定按钮文本
	 * @param text
	 */
	public void setConfirmText(String text) {
		// Finds the view by id instead of using the bound field, so it needs the content set in
		// onCreate, that is, a dialog that has already been shown.
		TextView textView = (TextView) findViewById(R.id.tv_confirm);
		textView.setText(text);
	}

	/** 设置取消按钮文本
	 * @param text
	 */
	public void setCancelText(String text) {
		TextView textView = (TextView) findViewById(R.id.tv_cancel);
		textView.setText(text);
	}

	/** 设置取消按钮是否显示
	 * @param visibility
	 */
	public void setCancelVisibility(int visibility){
		// Takes a View visibility constant; View.GONE hides the cancel button.
		findViewById(R.id.tv_cancel).setVisibility(visibility);
	}
}
