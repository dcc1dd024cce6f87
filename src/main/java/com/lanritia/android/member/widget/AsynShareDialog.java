/*
 * Shows the choices layout as a dialog, listing optional text items above a cancel row. With the
 * label constructor one row per label is inflated into layout_customer_item and given an id
 * derived from its index. onClick maps a clicked id back to that index for the ViewIndexCallback.
 * The cancel row calls onCancelListener, and a touch that reaches the dialog itself dismisses it.
 */
package com.lanritia.android.member.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;

/**
 * 分享选项对话框
 * 
 *
 */
public class AsynShareDialog extends Dialog implements android.view.View.OnClickListener {

	private TextView tvCancel;
	private static final int ITEM_ID_BASE = -1;
	int itemCount = 0;
	ViewIndexCallback itemListener = null;
	
	public AsynShareDialog(Context context) {
		super(context);
		initView();
	}

	public AsynShareDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}
	
	public AsynShareDialog(Context context, int theme, ViewIndexCallback itemListener) {
		super(context, theme);
		initView();
		setItemClickListener(itemListener);
	}
	/**
	 * 用于自动创建Item
	 * @param context
	 * @param theme
	 * @param itemLabels
	 */
	public AsynShareDialog(Context context, int theme, String[] itemLabels) {
		super(context, theme);
		initView();
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_customer_item);
		itemCount = itemLabels.length;
		int index = 0;
		for(String item : itemLabels){
			View v = View.inflate(context, R.layout.dialog_item, null);
			TextView tvItem = (TextView)v.findViewById(R.id.tv_item);
			tvItem.setText(item);
			// Labels at index 0, 1, 2 get ids -1, 0, 1; onClick adds the same base to each index
			// to find the match.
			int itemId = index + ITEM_ID_BASE;
			v.setId(itemId);
			layout.addView(v);
			v.setOnClickListener(this);
			index++;
		}
		
	}

	private void initView() {
		setContentView(R.layout.choices_dialog);
		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		
		// Registering click listeners makes these views consume their touches, so only touches
		// outside them reach onTouchEvent and dismiss the dialog.
		findViewById(R.id.layout_main).setOnClickListener(this);
		findViewById(R.id.layout_cancel).setOnClickListener(this);
	}

	public void setCancelText(String text) {
		if (tvCancel != null) {
			tvCancel.setText(text);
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
		case R.id.layout_cancel:
			onCancelListener();
			break;
		default:
			break;
		}
		
		// itemCount stays 0 unless the label constructor ran, so the callback is only used for
		// dialogs built from labels.
		if(itemCount>0&&itemListener != null){
			for(int i=0; i<itemCount; i++){
				if(v.getId() ==i + ITEM_ID_BASE){
					itemListener.onViewIndexSelected(v, i);
				}
			}
		}
	}
	
	
	/**
	 * Called by the cancel button; closes the dialog. A subclass may do more first.
	 */
	public void onCancelListener() {
		dismiss();
	}

	public void setItemClickListener(ViewIndexCallback itemListener){
		this.itemListener = itemListener;
	}	
	

	@Override
	public void setTitle(CharSequence title) {
		// Writes into the layout's header text view; super is not called, so the window title is
		// not set.
		TextView tvHeader = (TextView)findViewById(R.id.tv_header);
		tvHeader.setText(title);
	}	
	
	
	
}
